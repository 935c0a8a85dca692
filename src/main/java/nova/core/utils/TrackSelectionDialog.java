/*
 * Shows one page per renderer chosen by createForTrackSelector, which also keeps the selector, its
 * current mapped track info and the dismiss listener. Each ViewPager page inflates a
 * TrackSelectionView for its renderer, seeds it from the selector's parameters and records it in
 * trackViews by page position. OK makes applySelection rebuild each recorded renderer's disabled
 * flag and override from its view and set them on the selector in one call; the dialog then
 * dismisses, and onDismiss forwards to the listener.
 */
package nova.core.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nova.core.R;

/**
 * Lets the user pick video, audio and text tracks of the playing item: one tab per renderer of
 * those types that has tracks. OK writes the choices into the track selector; cancel drops them.
 */
public class TrackSelectionDialog extends AppCompatDialogFragment {

    /**
     * Page position to renderer index, filled once in createForTrackSelector and not changed
     * after, so page i always shows renderer rendererIndices.get(i).
     */
    private final List<Integer> rendererIndices = new ArrayList<>();
    /**
     * Page position to the view shown there, with null for pages not yet instantiated.
     */
    private final List<TrackSelectionView> trackViews = new ArrayList<>();
    private MappedTrackInfo mappedTrackInfo;
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True when the selector has mapped tracks and at least one renderer offers a tab.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappedTrackInfo info = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        return info != null && !selectableRenderers(info).isEmpty();
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        // The selector must be non-null and have mapped tracks, which willHaveContent tests,
        // because selectableRenderers reads this info without a null check.
        dialog.mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        dialog.onDismissListener = onDismissListener;
        dialog.rendererIndices.addAll(selectableRenderers(dialog.mappedTrackInfo));
        return dialog;
    }

    /**
     * Keeps, in renderer order, each index whose type is video, audio or text and that has at
     * least one track group. Example: renderers video, audio, text with no groups, and metadata
     * give [0, 1].
     */
    private static List<Integer> selectableRenderers(MappedTrackInfo info) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < info.getRendererCount(); i++) {
            int type = info.getRendererType(i);
            boolean supportedType = type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO
                    || type == C.TRACK_TYPE_TEXT;
            if (supportedType && info.getTrackGroups(i).length > 0) {
                indices.add(i);
            }
        }
        return indices;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = root.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = root.findViewById(R.id.track_selection_dialog_view_pager);
        viewPager.setAdapter(new TrackPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
        // With one page there is nothing to switch between, so the tabs are hidden; two or more
        // pages show them.
        tabLayout.setVisibility(rendererIndices.size() > 1 ? View.VISIBLE : View.GONE);

        root.findViewById(R.id.track_selection_dialog_cancel_button).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.track_selection_dialog_ok_button).setOnClickListener(v -> {
            // Applied before dismissing, so the listener called from onDismiss already sees the
            // new parameters.
            applySelection();
            dismiss();
        });
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, by OK, cancel or otherwise, so the listener cannot tell
        // whether a selection was applied.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void applySelection() {
        // Without a selector there is nothing to write to, so OK then works like cancel.
        if (trackSelector == null) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int page = 0; page < trackViews.size(); page++) {
            TrackSelectionView view = trackViews.get(page);
            // Pages never instantiated have no view; their renderers keep the parameters they
            // already had.
            if (view == null) {
                continue;
            }
            int rendererIndex = rendererIndices.get(page);
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
            // Old overrides for this renderer are cleared first, so a page with no override
            // returns the renderer to default selection.
            builder.clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, view.getIsDisabled());
            List<DefaultTrackSelector.SelectionOverride> overrides = view.getOverrides();
            // At most one override is written per renderer: the first the view reports.
            if (!overrides.isEmpty()) {
                builder.setSelectionOverride(rendererIndex, groups, overrides.get(0));
            }
        }
        trackSelector.setParameters(builder);
    }

    private class TrackPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return rendererIndices.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView view = page.findViewById(R.id.exo_track_selection_view);
            int rendererIndex = rendererIndices.get(position);
            // Pages start from the selector's current parameters, so reopening the dialog shows
            // what was last applied.
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, groups);
            if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                view.setTrackNameProvider(new CustomTrackNameProvider());
            }
            view.setShowDisableOption(mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT);
            // The change listener does nothing because the choices are read from the view only
            // when OK is pressed.
            view.init(mappedTrackInfo, rendererIndex, parameters.getRendererDisabled(rendererIndex),
                    override == null ? Collections.emptyList() : Collections.singletonList(override),
                    null, (isDisabled, overrides) -> { });
            // Pages may be instantiated out of order, for example position 1 before 0, so the list
            // is padded with nulls up to the position before the view is set.
            while (trackViews.size() <= position) {
                trackViews.add(null);
            }
            trackViews.set(position, view);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view stays in trackViews after removal, so its choices are still applied on OK.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only video, audio and text renderers have pages, so the default branch serves text.
            switch (mappedTrackInfo.getRendererType(rendererIndices.get(position))) {
                case C.TRACK_TYPE_VIDEO:
                    return getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video);
                case C.TRACK_TYPE_AUDIO:
                    return getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio);
                default:
                    return getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text);
            }
        }
    }
}
