/*
 * Shows the settings screen: a Wi-Fi-only streaming switch and three expandable cards, one for
 * profile deletion and one each for an active and an inactive subscription. onCreateView binds
 * every view, wires the click handlers and registers observers on SettingsViewModel and on
 * mainViewModel's loggedInUser. Changes to loggedInUser decide which cards are visible and what
 * the active-subscription card shows. Deleting a profile goes through a confirmation dialog that
 * asks the view model to send a deletion code. When requestProfileDeletionCode reports true, the
 * fragment navigates to the code-entry screen and posts false to clear the flag. The file-private
 * animateCollapseExpand expands or collapses a card's content group with an animated change of
 * bounds.
 */
package se.ixsavel.freetv.nova_bg.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import java.util.Date
import javax.inject.Inject
import nova.core.analytics.facades.SettingsTrackingFacade
import nova.core.api.response.subscriptions.Subscription
import nova.core.api.response.subscriptions.Subscriptions
import nova.core.extensions.getActiveSubscription
import nova.core.extensions.getSubscriptionEndDate
import nova.core.extensions.hide
import nova.core.extensions.isNotNull
import nova.core.extensions.show
import nova.core.extensions.showOrHide
import nova.core.utils.AccountHandler
import nova.core.utils.DateConverter
import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.utils.GeneralDialog
import se.ixsavel.freetv.nova_bg.viewmodel.settings.SettingsViewModel

class SettingsFragment : NovaPlayFragment() {

    @Inject
    lateinit var trackingFacade: SettingsTrackingFacade

    /**
     * Scoped to this fragment through ViewModelProvider, so it survives view recreation and is not
     * shared with DeleteProfileFragment.
     */
    private lateinit var viewModel: SettingsViewModel
    private lateinit var wifiSwitch: SwitchCompat
    private lateinit var deleteProfileContainer: ConstraintLayout
    private lateinit var subscriptionNotActiveContainer: ConstraintLayout
    private lateinit var subscriptionActiveContainer: ConstraintLayout
    private lateinit var deleteProfileChevronImageView: ImageView
    private lateinit var subscriptionNotActiveChevronImageView: ImageView
    private lateinit var subscriptionActiveChevronImageView: ImageView
    private lateinit var deleteProfileCardView: MaterialCardView
    /**
     * The not-active and active subscription cards are switched as a pair in
     * handleSubscriptionCardView, so one is shown while the other is hidden.
     */
    private lateinit var subscriptionNotActiveCardView: MaterialCardView
    private lateinit var subscriptionActiveCardView: MaterialCardView
    /**
     * Each Group holds a card's expandable content, and its visibility alone records whether that
     * card is expanded.
     */
    private lateinit var deleteProfileCardGroup: Group
    private lateinit var subscriptionNotActiveCardGroup: Group
    private lateinit var subscriptionActiveCardGroup: Group
    private lateinit var deleteProfileButton: Button
    private lateinit var subscriptionNotActiveButton: Button
    private lateinit var subscriptionActiveSubtitleTextView: TextView
    private lateinit var subscriptionActiveValidUntilDateTextView: TextView
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs ahead of super.onCreate, so trackingFacade is set before onStart reads
        // it.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each !! throws at inflation if the layout lacks the id, rather than failing later in a
        // handler.
        wifiSwitch = view.findViewById(R.id.moreWifiSwitch)!!
        deleteProfileContainer = view.findViewById(R.id.deleteProfileContainer)!!
        subscriptionNotActiveContainer = view.findViewById(R.id.subscriptionNotActiveContainer)!!
        subscriptionActiveContainer = view.findViewById(R.id.subscriptionActiveContainer)!!
        deleteProfileChevronImageView = view.findViewById(R.id.deleteProfileChevronImageView)!!
        subscriptionNotActiveChevronImageView =
            view.findViewById(R.id.subscriptionNotActiveChevronImageView)!!
        subscriptionActiveChevronImageView =
            view.findViewById(R.id.subscriptionActiveChevronImageView)!!
        deleteProfileCardView = view.findViewById(R.id.deleteProfileCardView)!!
        subscriptionNotActiveCardView = view.findViewById(R.id.subscriptionNotActiveCardView)!!
        subscriptionActiveCardView = view.findViewById(R.id.subscriptionActiveCardView)!!
        deleteProfileCardGroup = view.findViewById(R.id.deleteProfileCardGroup)!!
        subscriptionNotActiveCardGroup = view.findViewById(R.id.subscriptionNotActiveCardGroup)!!
        subscriptionActiveCardGroup = view.findViewById(R.id.subscriptionActiveCardGroup)!!
        deleteProfileButton = view.findViewById(R.id.deleteProfileButton)!!
        subscriptionNotActiveButton = view.findViewById(R.id.subscriptionNotActiveButton)!!
        subscriptionActiveSubtitleTextView =
            view.findViewById(R.id.subscriptionActiveSubtitleTextView)!!
        subscriptionActiveValidUntilDateTextView =
            view.findViewById(R.id.subscriptionActiveValidUntilDateTextView)!!
        progressBar = view.findViewById(R.id.progress)!!

        // When the observed value differs from the switch's state, setChecked in the observer
        // below fires this listener, which passes that same value back to setWifiStream.
        wifiSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            viewModel.setWifiStream(isChecked)
        }

        // Each header toggles only its own card, so the three cards expand and collapse
        // independently.
        deleteProfileContainer.setOnClickListener {
            animateCollapseExpand(
                deleteProfileCardView,
                deleteProfileCardGroup,
                deleteProfileChevronImageView
            )
        }

        subscriptionNotActiveContainer.setOnClickListener {
            animateCollapseExpand(
                subscriptionNotActiveCardView,
                subscriptionNotActiveCardGroup,
                subscriptionNotActiveChevronImageView
            )
        }

        subscriptionActiveContainer.setOnClickListener {
            animateCollapseExpand(
                subscriptionActiveCardView,
                subscriptionActiveCardGroup,
                subscriptionActiveChevronImageView
            )
        }

        deleteProfileButton.setOnClickListener { displayProfileDeletionConfirmDialog() }

        subscriptionNotActiveButton.setOnClickListener { displaySubscriptionsScreen() }

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and re-added
        // for a new view instead of stacking up.
        viewModel.onlyWiFiStreamEnabled.observe(viewLifecycleOwner) { enabled: Boolean ->
            wifiSwitch.setChecked(
                enabled
            )
        }

        viewModel.requestProfileDeletionCode.observe(viewLifecycleOwner) { isSuccessful: Boolean ->
            onProfileDeletionCodeSent(isSuccessful)
        }

        // The emitted value is ignored, so any emission, true or false, opens the dialog.
        viewModel.hasRecurringSubscription.observe(viewLifecycleOwner) {
            onProfileHasRecurringSubscription()
        }

        // Card visibility follows loggedInUser on the shared mainViewModel rather than on this
        // screen's own view model.
        mainViewModel.loggedInUser.observe(viewLifecycleOwner, Observer { loggedInAccount: AccountHandler ->
            onUserLoginChange(loggedInAccount)
        })

        viewModel.error.observe(viewLifecycleOwner) { errorText: String? ->
            showError(
                errorText
            )
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean ->
            setProgress(
                progress
            )
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers that were registered with viewLifecycleOwner on
        // requestProfileDeletionCode.
        viewModel.requestProfileDeletionCode.removeObservers(viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from a child screen or from the background is
        // tracked again.
        trackingFacade.trackSettingsScreen("Settings")
    }

    private fun displayProfileDeletionConfirmDialog() {
        GeneralDialog(
            requireActivity(),
            getString(nova.core.R.string.profile_deletion_confirm_text),
            getString(nova.core.R.string.delete_text),
            getString(nova.core.R.string.no_text),
            getString(nova.core.R.string.delete_user_profile_button_text),
            object : GeneralDialog.GeneralDialogClickListener {
                override fun button1OnClick() {
                    // The fragment reacts to the result only through its observers. For example, a
                    // true value on requestProfileDeletionCode opens the code-entry screen.
                    viewModel.requestProfileDeletion()
                }

                override fun button2OnClick() {
                }
            },
            true
        )
    }

    private fun displaySubscriptionsScreen() {
        navController?.navigate(SettingsFragmentDirections.actionSettingFragmentToSubscriptionsFragment())
    }

    private fun onUserLoginChange(loggedInUser: AccountHandler) {
        // The delete-profile card is visible only while a user is logged in.
        deleteProfileCardView.showOrHide(loggedInUser.isLoggedIn)
        handleSubscriptionCardView(loggedInUser)
    }

    private fun onProfileDeletionCodeSent(isSuccessful: Boolean) {
        // For example, a true value navigates and then posts false. That false comes back through
        // the observer and does nothing here. Because postValue applies on a later main-thread
        // pass, the flag is still true immediately after navigate.
        if (isSuccessful) {
            navController?.navigate(SettingsFragmentDirections.actionSettingFragmentToDeleteProfileFragment())
            // Reset the flag once the result has been handled
            viewModel.requestProfileDeletionCode.postValue(false)
        }
    }

    private fun onProfileHasRecurringSubscription() {
        // No listener is passed, so no code in this fragment runs when the dialog's button is
        // pressed.
        GeneralDialog(
            requireActivity(),
            getString(nova.core.R.string.has_recurring_subscription_error),
            getString(nova.core.R.string.ok_text),
            null,
            getString(nova.core.R.string.error),
            null,
            true
        )
    }

    private fun handleSubscriptionCardView(loggedInUser: AccountHandler) {
        // The active card needs both flags. A logged-in but unsubscribed user, or a logged-out
        // user, gets the not-active card.
        if (loggedInUser.isLoggedIn && loggedInUser.isSubscribed) {
            subscriptionNotActiveCardView.hide()
            subscriptionActiveCardView.show()
            // This reads only the current value. If subscriptions have not loaded yet, it is null
            // and the lookup receives null packages. Nothing in this fragment re-runs the method
            // when subscriptionsResponse changes.
            val subscriptions: Subscriptions? =
                screensViewModel.subscriptionsResponse.value
            val activeSub: Subscription? =
                loggedInUser.getActiveSubscription(subscriptions?.packages)
            // Falls back to a generic subtitle when no active subscription is found.
            subscriptionActiveSubtitleTextView.text =
                activeSub?.displayName ?: getString(nova.core.R.string.subscription_subtitle_text)
            // Without an active subscription, the end-date text is left untouched and keeps its
            // earlier content.
            if (activeSub.isNotNull()) {
                // The !! repeats the isNotNull check above. endDate may be null, and it is passed
                // to DateConverter as it is.
                val endDate: Date? = loggedInUser.getSubscriptionEndDate(activeSub!!)
                subscriptionActiveValidUntilDateTextView.text = DateConverter.getDateForSubscriptions(endDate)
            }
        } else {
            subscriptionNotActiveCardView.show()
            subscriptionActiveCardView.hide()
        }
    }

    private fun setProgress(isLoading: Boolean) {
        progressBar.showOrHide(isLoading)
    }
}

/**
 * Switches one card between expanded and collapsed. beginDelayedTransition must run before the
 * visibility change so that the starting bounds inside cardView are captured. The change is then
 * animated over 1000 ms with a bounce. Changing visibility first would make it happen without
 * animation.
 */
private fun animateCollapseExpand(
    cardView: MaterialCardView,
    cardGroup: Group,
    chevronImageView: ImageView
) {
    ChangeBounds()
        .apply {
            duration = 1000
            interpolator = BounceInterpolator()
        }
        .also {
            TransitionManager.beginDelayedTransition(cardView, it)
        }
    // Any state other than VISIBLE, INVISIBLE included, counts as collapsed, so a click expands
    // the card. The up chevron marks a collapsed card and the down chevron an expanded one.
    if (cardGroup.visibility == View.VISIBLE) {
        cardGroup.visibility = View.GONE
        chevronImageView.setImageResource(R.drawable.ic_chevron_up_24)
    } else {
        cardGroup.visibility = View.VISIBLE
        chevronImageView.setImageResource(R.drawable.ic_chevron_down_24)
    }
}
