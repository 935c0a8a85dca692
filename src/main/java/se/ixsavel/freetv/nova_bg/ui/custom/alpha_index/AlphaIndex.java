/*
 * Builds an alphabetical jump bar that lets the caller jump to an item by its first character.
 * Each Cyrillic letter has its own entry, Latin titles share one entry and titles starting with a
 * digit share another. An entry is enabled only when some item's title starts with it, and tapping
 * it hands that item to the caller. The constructor inflates the layout and registers the views in
 * the fields map; setList then greys out every entry, walks the items in order to enable matches,
 * and finally shows or hides the Cyrillic block, the Latin entry and the digits entry from flags
 * set during lookup.
 */
package se.ixsavel.freetv.nova_bg.ui.custom.alpha_index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.R;

public class AlphaIndex extends LinearLayout {

    private View container, bgContainer;
    private TextView englishLettersTextView, digitsTextView;

    /**
     * Set to true by getTextViewForLetter when a title falls into that group. setupLetters reads
     * them afterwards to decide which groups stay visible.
     */
    private boolean isBGItem = false, isENItem = false, isDigitItem = false;

    enum LetterViewMode {
        ENABLE, DISABLE
    }

    /**
     * Keys are single uppercase Cyrillic letters plus two resource strings that map to the Latin
     * and digits views. Because those two views are in the map as well, setAllLettersDisable greys
     * them out together with the letters.
     */
    private HashMap<String, TextView> fields = new HashMap<>();

    public AlphaIndex(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.alphabet_index_layout, this,
                true);

        container = view.findViewById(R.id.alpha_index_container);
        bgContainer = view.findViewById(R.id.bg_letters_layout);
        englishLettersTextView = view.findViewById(R.id.letters_english);
        digitsTextView = view.findViewById(R.id.digits);

        addAllLetterViewsToList(view);
    }

    public void setList(List<Items> items, Consumer<Items> action) {
        container.setVisibility(VISIBLE);
        setAllLettersDisable();
        setupLetters(items, action);
    }

    /**
     * Only the first item in list order claims each entry, because an already enabled view is
     * skipped. For example, titles "Бор", "Бяла", "7 дни", "News" enable Б for "Бор", digits for
     * "7 дни" and Latin for "News". Every title must be non-empty, since charAt(0) is read.
     */
    private void setupLetters(List<Items> items, Consumer<Items> action) {
        for(Items item : items) {
            char startChar = item.getTitle().charAt(0);
            TextView tv = getTextViewForLetter(startChar);
            if (tv != null) {
                if (!tv.isEnabled()) {
                    tv.setEnabled(true);
                    setMode(LetterViewMode.ENABLE, tv);
                    tv.setOnClickListener(v -> action.accept(item));
                }

            }
        }

        bgContainer.setVisibility(isBGItem ? VISIBLE : GONE);
        englishLettersTextView.setVisibility(isENItem ? VISIBLE : GONE);
        digitsTextView.setVisibility(isDigitItem ? VISIBLE : GONE);
    }

    /**
     * Looks up the exact character first. A hit marks the Cyrillic group. On a miss, an ASCII
     * letter maps to the shared Latin view and anything Character.isDigit accepts (including
     * non-ASCII digits) maps to the digits view. Any other character returns null, so that item is
     * ignored.
     */
    private TextView getTextViewForLetter(char c) {
        TextView tv = fields.get(String.valueOf(c));
        if (tv == null) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                tv = englishLettersTextView;
                isENItem = true;
            }
            if (tv == null) {
                if (Character.isDigit(c)) {
                    tv = digitsTextView;
                    isDigitItem = true;
                }

            }
        } else {
            isBGItem = true;
        }
        return tv;
    }

    private void setAllLettersDisable() {
        for (Map.Entry<String, TextView> pair : fields.entrySet()) {
            setMode(LetterViewMode.DISABLE, pair.getValue());
        }
    }

    /**
     * The enabled state also serves as the "already claimed" marker checked in setupLetters. Null
     * views are tolerated, so a missing id in the layout is skipped silently.
     */
    private void setMode(LetterViewMode mode, TextView view) {
        switch (mode) {
            case ENABLE:
                if (view != null) {
                    view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    view.setEnabled(true);
                }
                break;
            case DISABLE:
                if (view != null) {
                    view.setTextColor(ContextCompat.getColor(getContext(), R.color.alpha_index_disable));
                    view.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Ids letter_1 to letter_29 are bound in alphabet order. englishLettersTextView and
     * digitsTextView must already be found when this runs, as the constructor ensures.
     */
    private void addAllLetterViewsToList(View view) {
        fields.put("А", view.findViewById(R.id.letter_1));
        fields.put("Б", view.findViewById(R.id.letter_2));
        fields.put("В", view.findViewById(R.id.letter_3));
        fields.put("Г", view.findViewById(R.id.letter_4));
        fields.put("Д", view.findViewById(R.id.letter_5));
        fields.put("Е", view.findViewById(R.id.letter_6));
        fields.put("Ж", view.findViewById(R.id.letter_7));
        fields.put("З", view.findViewById(R.id.letter_8));
        fields.put("И", view.findViewById(R.id.letter_9));
        fields.put("Й", view.findViewById(R.id.letter_10));
        fields.put("К", view.findViewById(R.id.letter_11));
        fields.put("Л", view.findViewById(R.id.letter_12));
        fields.put("М", view.findViewById(R.id.letter_13));
        fields.put("Н", view.findViewById(R.id.letter_14));
        fields.put("О", view.findViewById(R.id.letter_15));
        fields.put("П", view.findViewById(R.id.letter_16));
        fields.put("Р", view.findViewById(R.id.letter_17));
        fields.put("С", view.findViewById(R.id.letter_18));
        fields.put("Т", view.findViewById(R.id.letter_19));
        fields.put("У", view.findViewById(R.id.letter_20));
        fields.put("Ф", view.findViewById(R.id.letter_21));
        fields.put("Х", view.findViewById(R.id.letter_22));
        fields.put("Ц", view.findViewById(R.id.letter_23));
        fields.put("Ч", view.findViewById(R.id.letter_24));
        fields.put("Ш", view.findViewById(R.id.letter_25));
        fields.put("Щ", view.findViewById(R.id.letter_26));
        fields.put("Ъ", view.findViewById(R.id.letter_27));
        fields.put("Ю", view.findViewById(R.id.letter_28));
        fields.put("Я", view.findViewById(R.id.letter_29));
        fields.put(getContext().getString(nova.core.R.string.alphabet_index_english), englishLettersTextView);
        fields.put(getContext().getString(nova.core.R.string.alphabet_index_digits), digitsTextView);
    }
}
