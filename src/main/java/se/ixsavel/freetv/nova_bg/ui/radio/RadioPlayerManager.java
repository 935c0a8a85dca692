/*
 * Plays a radio stream through a bound RadioPlayerService and works out which stream to play from
 * screen layout data. A caller gets the shared instance via with, calls bind to connect the
 * service and then calls setLayout. That loads the topics, reports the chosen item to the
 * listener, queries the item's streams endpoint and passes the play or DVR link of the first
 * stream with an accepted content type to service.play. Failures along this chain become string
 * resources sent to onTopicOrStreamError, and listener callbacks and play are posted to the
 * activity's UI thread. unbind tears down the subscriptions, the binding and the singleton.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import nova.core.R;
import nova.core.api.response.screen.Layout;
import nova.core.api.response.screen.Topic;
import nova.core.api.response.streams.StreamsResponse;
import nova.core.api.response.topic.Items;
import nova.core.api.response.topic.TopicLinks;
import nova.core.api.response.topic.TopicResponse;
import nova.core.data.CommonRepository;

public class RadioPlayerManager {

    /**
     * Singleton holder. It is set by with and cleared only by unbind.
     */
    private static RadioPlayerManager instance;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Activity activity;
    private CommonRepository commonRepository;
    private RadioPlayerManagerListener managerListener;

    /**
     * Static, so getService can hand out the bound service without a manager reference. It is null
     * until onServiceConnected runs and again after unbind, which is why every use checks it
     * first.
     */
    private static RadioPlayerService service;
    RadioPlayerService.RadioServiceStatusListener statusListener;
    private boolean serviceBound;

    private Items items;

    private RadioPlayerManager(Activity activity,
                               CommonRepository commonRepository,
                               RadioPlayerManagerListener managerListener,
                               RadioPlayerService.RadioServiceStatusListener statusListener) {
        this.activity = activity;
        this.commonRepository = commonRepository;
        this.managerListener = managerListener;
        this.statusListener = statusListener;
        serviceBound = false;
    }

    /**
     * The arguments are used only when no instance exists. A later call before unbind returns the
     * old manager with its original activity and listeners, and the new arguments are ignored.
     */
    public static RadioPlayerManager with(Activity activity,
                                          CommonRepository commonRepository,
                                          RadioPlayerManagerListener managerListener,
                                          RadioPlayerService.RadioServiceStatusListener statusListener) {
        if (instance == null) {
            instance = new RadioPlayerManager(activity, commonRepository, managerListener, statusListener);
        }
        return instance;
    }

    public static RadioPlayerService getService() {
        return service;
    }

    public void playOrPause() {
        if (service != null) {
            service.playOrPause();
        }
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Binding completes asynchronously,
     * so service stays null and playOrPause does nothing until onServiceConnected.
     */
    public void bind() {
        if (activity != null) {
            Intent intent = new Intent(activity, RadioPlayerService.class);
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        disposables.clear();
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example when unbind runs without a prior bind. Catching it lets the remaining cleanup
        // still run.
        try {
            if (activity != null) {
                activity.unbindService(serviceConnection);
            }
        } catch (Exception ex) {
            // Ignore.
        }
        // Detaches the status listener so the service keeps no reference to it after teardown.
        if (service != null) {
            service.setStatusListener(null);
        }
        managerListener = null;
        statusListener = null;
        service = null;
        // Clearing the singleton makes the next with call build a new manager from that caller's
        // arguments.
        instance = null;
    }

    /**
     * An item set here overrides the default choice in onTopicsFetched and stays until it is
     * replaced or the manager is rebuilt.
     */
    public void setItems(Items items) {
        this.items = items;
    }

    public void setLayout(Layout layout) {
        Topic[] topics = layout.getTopics();
        // A layout without topics reports the general error without a network call, and a failed
        // fetch reports the network error. The subscription is kept in disposables so unbind can
        // cancel it.
        if (topics != null && topics.length > 0) {
            Disposable disposable = commonRepository.getTopics(topics, 0, 20)
                    .subscribe(this::onTopicsFetched, throwable -> onError(R.string.error_network));
            disposables.add(disposable);
        } else {
            onError(R.string.msg_general_error);
        }
    }

    private void onTopicsFetched(List<TopicResponse> topics) {
        if (topics != null && !topics.isEmpty()) {
            Items[] items = topics.get(0).getItems();
            if (items != null && items.length > 0) {
                // Example: if setItems was never called and the first topic holds items A and B, A
                // is used. After setItems(B), B is used whatever the fetch returned, as long as
                // the fetch returned at least one item.
                Items activeItems = this.items == null ? items[0] : this.items;
                if (activity != null) {
                    // The listener hears about the item before its stream is resolved. The null
                    // check covers an unbind that ran before this posted runnable.
                    activity.runOnUiThread(() -> {
                        if (managerListener != null) {
                            managerListener.onTopicsFetched(activeItems);
                        }
                    });
                }
                // Check if radio has stream.
                TopicLinks topicLinks = activeItems.getTopicLinks();
                // An item with no links or no streams href stops here, and no error reaches the
                // listener.
                if (topicLinks != null) {
                    String streamUrl = topicLinks.getStreams() != null && topicLinks.getStreams().getHref() != null ?
                            topicLinks.getStreams().getHref() : null;
                    if (streamUrl != null) {
                        String title = activeItems.getTitle() != null ? activeItems.getTitle() : "";
                        getRadioUrl(topicLinks.getStreams().getHref(), title);
                    }
                }
            }
        }
    }

    private void getRadioUrl(String streamServerUrl, String name) {
        // An empty href reports the general error instead of requesting the streams.
        if (!streamServerUrl.isEmpty()) {
            Disposable disposable = commonRepository.getStreams(streamServerUrl)
                    .subscribe(streams -> {
                        if (streams != null && !streams.isEmpty()) {
                            // Takes the first entry in list order whose content type contains
                            // video/mp4 or mpegurl and returns from the lambda. For example, with
                            // audio/aac, application/x-mpegurl and video/mp4 the second entry is
                            // played. If none match, nothing plays and no error is sent, while a
                            // null or empty list reports the station error.
                            for (StreamsResponse streamsResponse : streams) {
                                if (streamsResponse.getContentType().contains("video/mp4")
                                        || streamsResponse.getContentType().contains("mpegurl")) {
                                    onStreamFetched(streamsResponse, name);
                                    return;
                                }
                            }
                        } else {
                            onError(R.string.radio_station_error);
                        }
                    }, throwable -> onError(R.string.error_network));
            disposables.add(disposable);
        } else {
            onError(R.string.msg_general_error);
        }
    }

    private void onStreamFetched(StreamsResponse streamsResponse, String name) {
        String streamUrl = null;
        if (streamsResponse.getLinks() != null) {
            // The play link wins over the DVR link. The station error is reported only when both
            // are missing or lack an href, or when there is no activity.
            if (streamsResponse.getLinks().getPlay() != null && streamsResponse.getLinks().getPlay().getHref() != null) {
                streamUrl = streamsResponse.getLinks().getPlay().getHref();
            } else if (streamsResponse.getLinks().getDvr() != null && streamsResponse.getLinks().getDvr().getHref() != null) {
                streamUrl = streamsResponse.getLinks().getDvr().getHref();
            }
        }
        if (streamUrl != null && activity != null) {
            String finalStreamUrl = streamUrl;
            // Posted to the UI thread. If unbind has cleared the service by the time it runs, the
            // URL is dropped.
            activity.runOnUiThread(() -> {
                if (service != null) {
                    service.play(finalStreamUrl, name);
                }
            });
        } else {
            onError(R.string.radio_station_error);
        }
    }

    /**
     * Resolves the message text before posting and delivers it on the UI thread. With no activity
     * the error is dropped.
     */
    private void onError(int errorMessageResId) {
        if (activity != null) {
            String errorMessage = activity.getResources().getString(errorMessageResId);
            activity.runOnUiThread(() -> {
                if (managerListener != null) {
                    managerListener.onTopicOrStreamError(errorMessage);
                }
            });
        }
    }

    /**
     * onServiceConnected stores the service in the static field and attaches statusListener, so
     * the listener given to with reaches the service only once binding completes. The cast expects
     * the binder to be the service's LocalBinder.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBound = true;
            RadioPlayerService.LocalBinder binder = (RadioPlayerService.LocalBinder) iBinder;
            service = binder.getService();
            service.setStatusListener(statusListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    /**
     * Callbacks the manager posts to the UI thread: the chosen item once topics load, and a
     * resolved message for a topic or stream failure.
     */
    public interface RadioPlayerManagerListener {
        void onTopicsFetched(Items items);
        void onTopicOrStreamError(String errorMessage);
    }
}
