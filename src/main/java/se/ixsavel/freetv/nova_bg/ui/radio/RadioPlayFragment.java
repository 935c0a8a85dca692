/*
 * Screen that plays a radio station and shows lists rendered from a screen response. onCreate
 * requests the radio screen from RadioViewModel, and the observed response goes to
 * ScreenLayoutsRenderer, which reports layouts through onLayoutRendered and completion through
 * onScreenRendered. On completion the current item goes through onItemClicked, and playRadio
 * passes the item and the stored layout to RadioPlayerManager. Its callbacks then update the
 * thumbnail, the play and pause icons and the loading spinner. The volume seekbar sets the music
 * stream through AudioManager.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.ScreensResponse;
import nova.core.api.response.topic.Items;
import nova.core.data.CommonRepository;
import nova.core.extensions.ItemsExtensionsKt;
import nova.core.extensions.LayoutExtensionsKt;
import nova.core.utils.ItemUtils;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.custom.ScreenLayoutsRenderer;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupMenu;
import se.ixsavel.freetv.nova_bg.utils.ItemsListener;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.RadioViewModel;

public class RadioPlayFragment extends NovaPlayFragment implements ItemsListener, MoreMenuListener, RadioPlayerManager.RadioPlayerManagerListener, RadioPlayerService.RadioServiceStatusListener, ScreenLayoutsRenderer.RendererListener {

    private static final String SCREEN_NAME = "Radio Play";

    private RadioViewModel viewModel;

    /**
     * Station in use: it starts as the navigation argument and is replaced by each radio item
     * played through playRadio.
     */
    private Items items;

    /**
     * Last rendered HORIZONTAL_LIST or GRID layout; it stays null until one renders, and playRadio
     * does nothing while it is null.
     */
    private Layout layout;

    private ImageView playerImageView;

    private ImageView radioPlayIcon;

    private ImageView radioPauseIcon;

    private ImageView volumeIcon;

    private ProgressBar radioLoadingIndicator;

    private SeekBar radioVolumeSeekbar;

    private LinearLayout listsContainer;

    private ScreenLayoutsRenderer screenLayoutsRenderer;

    /**
     * Created in onCreate, bound in onCreateView and set to null in onDestroy; the null checks
     * elsewhere skip it after that.
     */
    private RadioPlayerManager radioPlayerManager;

    private AudioManager audioManager;

    @Inject protected CommonRepository commonRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so commonRepository is set before it is passed to
        // RadioPlayerManager below.
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RadioViewModel.class);
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // This fragment is passed for both listener parameters, so it receives the manager's
        // callbacks and the service status changes.
        radioPlayerManager = RadioPlayerManager.with(requireActivity(), commonRepository, this, this);
        screenLayoutsRenderer = new ScreenLayoutsRenderer(this);
        // Starts the screen fetch; the result arrives through the observers registered in
        // onViewCreated.
        viewModel.getScreen(screenNumberProvider.getMobileRadioScreenId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Throws if the "item" argument is missing or null, as RadioPlayFragmentArgs.fromBundle
        // requires.
        items = RadioPlayFragmentArgs.fromBundle(requireArguments()).getItem();

        View v = inflater.inflate(R.layout.fragment_radio_play, container, false);

        listsContainer = v.findViewById(R.id.liveRadioContainer);
        playerImageView = v.findViewById(R.id.playerImageView);
        radioPlayIcon = v.findViewById(R.id.radioPlayIcon);
        radioPauseIcon = v.findViewById(R.id.radioPauseIcon);
        radioLoadingIndicator = v.findViewById(R.id.radioLoadingIndicator);
        volumeIcon = v.findViewById(R.id.volumeIcon);
        radioVolumeSeekbar = v.findViewById(R.id.radioVolumeSeekbar);

        if (screenLayoutsRenderer != null) {
            screenLayoutsRenderer.attachListContainer(listsContainer);
        }

        if (radioPlayerManager != null) {
            radioPlayerManager.bind();
        }

        int volume = audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
        // The seekbar progress is five times the stream index: index 3 gives progress 15, and the
        // listener divides by 5 to go back.
        radioVolumeSeekbar.setProgress(volume * 5 );
        setVolumeIconResource(volume * 5);
        // The listener is attached after setProgress, so the initial value is not written back to
        // AudioManager.
        setVolumeListener();

        // Both icons call playOrPause; onPlayerStatusChange decides which of them is visible.
        radioPlayIcon.setOnClickListener(view -> {
            if (radioPlayerManager != null) {
                radioPlayerManager.playOrPause();
            }
        });

        radioPauseIcon.setOnClickListener(view -> {
            if (radioPlayerManager != null) {
                radioPlayerManager.playOrPause();
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner drops observers with the view. They are added
        // once per view, so pausing and resuming does not add more.
        viewModel.getMainScreenResponse().observe(getViewLifecycleOwner(), this::addScreenLayouts);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
    }

    @Override
    public void onDestroy() {
        // Set to null after unbinding, so later click handlers and playRadio skip the manager.
        if (radioPlayerManager != null) {
            radioPlayerManager.unbind();
            radioPlayerManager = null;
        }

        if (screenLayoutsRenderer != null) {
            screenLayoutsRenderer.destroy();
        }

        super.onDestroy();
    }

    private void addScreenLayouts(ScreensResponse screensResponse) {
        if (screenLayoutsRenderer != null) {
            screenLayoutsRenderer.addScreenLayouts(requireContext(), getParentFragmentManager(), this, this, screensResponse);
        }
    }

    @Override
    public void onItemClicked(Items item) {
        // Items that are not radio are ignored.
        if (ItemsExtensionsKt.isRadio(item)) {
            playRadio(item);
        }
    }

    private void playRadio(Items item) {
        // With no list or grid layout rendered yet, the click is dropped and items stays
        // unchanged.
        if (layout != null) {
            items = item;
            // The spinner is hidden again only by a PLAYING status or by onTopicOrStreamError.
            radioLoadingIndicator.setVisibility(View.VISIBLE);
            if (radioPlayerManager != null) {
                radioPlayerManager.setItems(item);
                radioPlayerManager.setLayout(layout);
            }
        }
    }

    private void setThumbImage(Items item) {
        // The image URL is requested at the top card's width and image height.
        String thumbUrl = ItemUtils.getItemImageUrl(item,
                getResources().getDimensionPixelSize(R.dimen.top_card_width),
                getResources().getDimensionPixelSize(R.dimen.top_card_image_height));
        Glide.with(requireContext())
                .load(thumbUrl)
                .placeholder(R.drawable.item_image_placeholder)
                .centerInside()
                .into(playerImageView);
    }

    private void setVolumeIconResource(int volume) {
        // Zero or less shows the volume-off icon; any positive value shows the volume-up icon.
        volumeIcon.setImageResource( volume <= 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
    }

    private void setVolumeListener() {
        radioVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer division truncates: progress 17 gives index 3. Flag 0 sets the volume
                // without showing the system volume panel.
                int volume = i / 5;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                setVolumeIconResource(volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Called with the item whose topic was fetched; it refreshes the player thumbnail.
     */
    @Override
    public void onTopicsFetched(Items item) {
        setThumbImage(item);
    }

    @Override
    public void onItemsFetched() {}

    @Override
    public void onMoreMenuClick(Items item, View clickedView, MorePopupMenu.Option... options) {}

    @Override
    public void onSeeAllClicked(String id, String relatedType, String title) {}


    @Override
    public void onPlayerStatusChange(RadioPlayerService.RadioPlaybackStatus status) {
        // ERROR and any other status besides PLAYING fall into the default branch: the play icon
        // is shown and the spinner is left as it was.
        switch (status) {
            case PLAYING:
                radioPlayIcon.setVisibility(View.GONE);
                radioPauseIcon.setVisibility(View.VISIBLE);
                radioLoadingIndicator.setVisibility(View.GONE);
                break;
            case PAUSED:
            default:
                radioPlayIcon.setVisibility(View.VISIBLE);
                radioPauseIcon.setVisibility(View.GONE);
                break;
        }

        // ERROR also shows the station error message after the icons are reset.
        if (status.equals(RadioPlayerService.RadioPlaybackStatus.ERROR)) {
            displayErrorManager.showError(requireContext(), getString(nova.core.R.string.radio_station_error));
        }
    }

    @Override
    public void onTopicOrStreamError(String error) {
        radioLoadingIndicator.setVisibility(View.GONE);
        displayErrorManager.showError(requireContext(), error);
    }


    @Override
    public void onLayoutRendered(Layout layout) {
        // Other layout types are ignored; when several lists or grids render, the last one is
        // kept.
        switch (LayoutExtensionsKt.getTypeOrUnknown(layout)) {
            case HORIZONTAL_LIST:
            case GRID:
                this.layout = layout;
                break;
        }
    }

    @Override
    public void onScreenRendered() {
        // Replays the current item once rendering ends, so the navigation item starts playing only
        // after a layout is available.
        if (items != null) {
            onItemClicked(items);
        }
    }

    @Override
    public void onScreenRenderingError() {
        displayErrorManager.showError(requireContext(), getString(nova.core.R.string.error_network_short));
    }

}
