/*
 * Builds one card per subscription package for the current account and drives subscribing from
 * those cards. Every card is rebuilt from scratch when the logged-in user or the subscriptions
 * response in screensViewModel changes, comparing each package with the account's active
 * subscription. Each card's borders, trial text and button follow two flags: whether this package
 * is the active one and whether any package is active. Tapping the active card's button opens
 * settings. Any other button shows a warning dialog whose confirm action hands the purchase to
 * SubscriptionPaymentManager, which calls back into this fragment to refresh the account or show a
 * result screen. A boolean argument chooses the layout, which header to hide and which settings
 * action to use.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.rallerex.app.auth.RallerexAuth
import com.rallerex.app.net.retrofit.data.UserProfile

import nova.core.api.response.subscriptions.Subscription
import nova.core.api.response.subscriptions.Subscriptions
import nova.core.extensions.getActiveSubscription
import nova.core.extensions.getPriceAmountAndCurrencyLabel
import nova.core.extensions.getTrialPeriod
import nova.core.extensions.hide
import nova.core.extensions.inflateViewWithLayout
import nova.core.extensions.invisible
import nova.core.extensions.isActiveSubscription
import nova.core.extensions.isAnnualPeriod
import nova.core.extensions.isNotNull
import nova.core.extensions.showOrHide
import nova.core.utils.AccountHandler

import se.ixsavel.freetv.nova_bg.NovaPlayApplication
import se.ixsavel.freetv.nova_bg.R
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment
import se.ixsavel.freetv.nova_bg.ui.home.HomeFragmentDirections
import se.ixsavel.freetv.nova_bg.utils.GeneralDialog

private const val ARG_IS_HOME_DISPLAY = "arg_is_home_screen_display"

class SubscriptionsFragment : NovaPlayFragment() {

    /**
     * Read from arguments in onCreate, before onCreateView uses it to choose the layout and which
     * header to hide.
     */
    private var isHomeScreenDisplay: Boolean = false
    /**
     * These references are filled in onCreateView. Every use goes through ?., so an id missing
     * from the chosen layout just skips that step.
     */
    private var subscriptionsViewModel: SubscriptionsViewModel? = null
    private var progressBar: ProgressBar? = null
    private var subscriptionsNonRegContainer: ConstraintLayout? = null
    private var subscriptionsTitleView: TextView? = null
    private var subscriptionsContainer: LinearLayout? = null
    /**
     * Created on the first confirmed purchase attempt and reused afterwards.
     */
    private val subscriptionPaymentManager: SubscriptionPaymentManager by lazy { SubscriptionPaymentManager() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected members are set before super.onCreate runs.
        NovaPlayApplication.injector.inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments or the key, the value stays false and the scrolling layout is
            // used.
            isHomeScreenDisplay = it.getBoolean(ARG_IS_HOME_SCREEN_DISPLAY, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getFragmentLayout(), container, false)
        // Scoped to this fragment, so the same instance is returned across view recreations while
        // the fragment lives.
        subscriptionsViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SubscriptionsViewModel::class.java]

        subscriptionsNonRegContainer = view.findViewById(R.id.subscriptionsNonRegContainer)
        subscriptionsTitleView = view.findViewById(R.id.subscriptionsTitleView)
        subscriptionsContainer = view.findViewById(R.id.subscriptionsContainer)
        progressBar = view.findViewById(R.id.progress)

        // Observing with viewLifecycleOwner ties these subscriptions to the view, so updates stop
        // once the view is destroyed.
        subscriptionsViewModel?.error?.observe(viewLifecycleOwner) {
            showError(it)
        }

        subscriptionsViewModel?.progress?.observe(viewLifecycleOwner) {
            setProgress(it)
        }

        // Every emission of the logged-in user rebuilds all cards. The package list is read
        // from screensViewModel at that moment, and a later subscriptions response rebuilds the
        // cards with the current user.
        mainViewModel.loggedInUser.observe(viewLifecycleOwner, this::displaySubscriptions)
        screensViewModel.subscriptionsResponse.observe(viewLifecycleOwner) {
            // Before any user has been emitted, the response is not drawn here. The loggedInUser
            // observer draws it when a user arrives.
            mainViewModel.loggedInUser.value?.let(this::displaySubscriptions)
        }

        // Home display hides the non-registered container, and the scrolling display hides the
        // title instead.
        if (isHomeScreenDisplay) subscriptionsNonRegContainer?.hide() else subscriptionsTitleView?.hide()

        return view
    }

    private fun displaySubscriptions(accountHandler: AccountHandler) {
        // A missing response or package list becomes an empty list, which clears the container and
        // adds no cards.
        val subscriptions: Subscriptions? = screensViewModel.subscriptionsResponse.value
        val packages: List<Subscription> = subscriptions?.packages ?: emptyList()

        // Null means no package is active. This value feeds the two flags that every card is
        // styled by.
        val activeSubscription: Subscription? = accountHandler.getActiveSubscription(packages)

        // Clearing first stops repeated emissions from stacking duplicate cards. Cards are then
        // added in package order.
        subscriptionsContainer?.let { container ->
            container.removeAllViews()

            packages.forEach { subscription ->
                val subscriptionCard: View =
                    createSubscriptionView(container, subscription, activeSubscription)
                container.addView(subscriptionCard)
            }
        }
    }

    /**
     * Finds the card's child views, derives the strings and flags from the package, and wires the
     * button. It then hands everything to the annual or monthly builder.
     */
    private fun createSubscriptionView(
        container: LinearLayout,
        subscription: Subscription,
        activeSubscription: Subscription?
    ): View {
        val subscriptionCard: CardView =
            container.inflateViewWithLayout(R.layout.view_subscription_card, false) as CardView
        val greatOfferContainer: LinearLayout =
            subscriptionCard.findViewById(R.id.greatOfferContainer)!!
        val subscriptionBackgroundView: LinearLayout =
            subscriptionCard.findViewById(R.id.subscriptionBackgroundView)!!
        val subscriptionRectangleBackgroundView: LinearLayout =
            subscriptionCard.findViewById(R.id.subscriptionRectangleBackgroundView)!!
        val subscriptionTitleView: TextView = subscriptionCard.findViewById(R.id.subscriptionTitle)!!
        val subscriptionPriceView: TextView = subscriptionCard.findViewById(R.id.subscriptionPrice)!!
        val subscriptionPricePeriodView: TextView =
            subscriptionCard.findViewById(R.id.subscriptionPricePeriod)!!
        val subscriptionTrialPeriodView: TextView =
            subscriptionCard.findViewById(R.id.subscriptionTrialPeriod)!!
        val subscriptionSubscribeButtonView: Button =
            subscriptionCard.findViewById(R.id.subscriptionSubscribeButton)!!

        val subscriptionTrialPeriodText: String = subscription.getTrialPeriod(resources)
        val subscriptionPriceAmountAndCurrency: String = subscription.getPriceAmountAndCurrencyLabel()
        val subscriptionDisplayName: String = subscription.displayName
        val isAnnualSubscription = subscription.isAnnualPeriod()
        // True only on the active package's card, while activeSubscription.isNotNull() below is
        // true on every card once any package is active.
        val isActiveSubscription = subscription.isActiveSubscription(activeSubscription)

        // The listener keeps the activeSubscription from this build. The next rebuild replaces
        // both the card and its listener.
        subscriptionSubscribeButtonView.setOnClickListener {
            onSubscribeButtonClicked(subscription, activeSubscription)
        }

        return if (isAnnualSubscription) createAnnualSubscriptionCard(
            subscriptionCard,
            greatOfferContainer,
            subscriptionBackgroundView,
            subscriptionRectangleBackgroundView,
            subscriptionTitleView,
            subscriptionPriceView,
            subscriptionPricePeriodView,
            subscriptionTrialPeriodView,
            subscriptionSubscribeButtonView,
            subscriptionTrialPeriodText,
            subscriptionPriceAmountAndCurrency,
            subscriptionDisplayName,
            isActiveSubscription,
            activeSubscription.isNotNull()
        ) else createMonthlySubscriptionCard(
            subscriptionCard,
            greatOfferContainer,
            subscriptionBackgroundView,
            subscriptionRectangleBackgroundView,
            subscriptionTitleView,
            subscriptionPriceView,
            subscriptionPricePeriodView,
            subscriptionTrialPeriodView,
            subscriptionSubscribeButtonView,
            subscriptionTrialPeriodText,
            subscriptionPriceAmountAndCurrency,
            subscriptionDisplayName,
            isActiveSubscription,
            activeSubscription.isNotNull()
        )
    }

    /**
     * Title and period come from fixed resources, and only the price text comes from the package.
     * The display name appears only on the button.
     */
    private fun createAnnualSubscriptionCard(
        subscriptionCard: CardView,
        greatOfferContainer: LinearLayout,
        subscriptionBackgroundView: LinearLayout,
        subscriptionRectangleBackgroundView: LinearLayout,
        subscriptionTitleView: TextView,
        subscriptionPriceView: TextView,
        subscriptionPricePeriodView: TextView,
        subscriptionTrialPeriodView: TextView,
        subscriptionSubscribeButtonView: Button,
        subscriptionTrialPeriodText: String,
        subscriptionPriceAmountAndCurrency: String,
        subscriptionDisplayName: String,
        isActiveSubscription: Boolean,
        hasActiveSubscription: Boolean
    ): View {
        // The offer banner shows on annual cards only while no package is active.
        greatOfferContainer.showOrHide(!hasActiveSubscription)

        displayCardStyle(
            subscriptionBackgroundView,
            subscriptionRectangleBackgroundView,
            isActiveSubscription,
            hasActiveSubscription
        )

        subscriptionTitleView.text = getString(nova.core.R.string.annual_subscription)
        subscriptionPriceView.text = subscriptionPriceAmountAndCurrency
        subscriptionPricePeriodView.text = getString(nova.core.R.string.annual_price_period)
        displayTrialPeriod(
            subscriptionTrialPeriodView,
            subscriptionTrialPeriodText,
            isActiveSubscription,
            hasActiveSubscription
        )
        displaySubscribeButton(
            subscriptionSubscribeButtonView,
            subscriptionDisplayName,
            isActiveSubscription,
            hasActiveSubscription
        )

        return subscriptionCard
    }

    /**
     * Matches the annual builder step for step, except that the offer banner is always hidden and
     * the monthly title and period strings are used.
     */
    private fun createMonthlySubscriptionCard(
        subscriptionCard: CardView,
        greatOfferContainer: LinearLayout,
        subscriptionBackgroundView: LinearLayout,
        subscriptionRectangleBackgroundView: LinearLayout,
        subscriptionTitleView: TextView,
        subscriptionPriceView: TextView,
        subscriptionPricePeriodView: TextView,
        subscriptionTrialPeriodView: TextView,
        subscriptionSubscribeButtonView: Button,
        subscriptionTrialPeriodText: String,
        subscriptionPriceAmountAndCurrency: String,
        subscriptionDisplayName: String,
        isActiveSubscription: Boolean,
        hasActiveSubscription: Boolean
    ): View {
        greatOfferContainer.showOrHide(false)

        displayCardStyle(
            subscriptionBackgroundView,
            subscriptionRectangleBackgroundView,
            isActiveSubscription,
            hasActiveSubscription
        )

        subscriptionTitleView.text = getString(nova.core.R.string.monthly_subscription)
        subscriptionPriceView.text = subscriptionPriceAmountAndCurrency
        subscriptionPricePeriodView.text = getString(nova.core.R.string.monthly_price_period)
        displayTrialPeriod(
            subscriptionTrialPeriodView,
            subscriptionTrialPeriodText,
            isActiveSubscription,
            hasActiveSubscription
        )
        displaySubscribeButton(
            subscriptionSubscribeButtonView,
            subscriptionDisplayName,
            isActiveSubscription,
            hasActiveSubscription
        )

        return subscriptionCard
    }

    /**
     * The active check comes first, so the active card never takes the low-priority branch even
     * though hasActiveSubscription is also true for it. Example: with the annual package active,
     * the annual card gets the standard border and blue rectangle, and the monthly card gets the
     * low-priority border and stone-grey rectangle. With nothing active, both get the standard
     * pair.
     */
    private fun displayCardStyle(
        subscriptionBackgroundView: LinearLayout,
        subscriptionRectangleBackgroundView: LinearLayout,
        isActiveSubscription: Boolean,
        hasActiveSubscription: Boolean
    ) {
        subscriptionBackgroundView.background = when {
            isActiveSubscription ->
                AppCompatResources.getDrawable(
                    requireContext(),
                    nova.core.R.drawable.subscription_card_border
                )

            hasActiveSubscription ->
                AppCompatResources.getDrawable(
                    requireContext(),
                    nova.core.R.drawable.subscription_card_border_low_priority
                )

            else ->
                AppCompatResources.getDrawable(
                    requireContext(),
                    nova.core.R.drawable.subscription_card_border
                )
        }

        subscriptionRectangleBackgroundView.background = when {
            isActiveSubscription -> AppCompatResources.getDrawable(
                requireContext(),
                nova.core.R.drawable.subscription_rectangle_blue_background
            )

            hasActiveSubscription -> AppCompatResources.getDrawable(
                requireContext(),
                nova.core.R.drawable.subscription_rectangle_stone_grey_background
            )

            else -> AppCompatResources.getDrawable(
                requireContext(),
                nova.core.R.drawable.subscription_rectangle_blue_background
            )
        }
    }

    private fun displayTrialPeriod(
        subscriptionTrialPeriodView: TextView,
        subscriptionTrialPeriodText: String,
        isActiveSubscription: Boolean,
        hasActiveSubscription: Boolean
    ) {
        // Trial text is shown only when no package is active. Once one is, every card, active or
        // not, gets an empty string.
        subscriptionTrialPeriodView.text = when {
            isActiveSubscription -> ""

            !isActiveSubscription && hasActiveSubscription -> ""

            else -> subscriptionTrialPeriodText
        }
    }

    private fun displaySubscribeButton(
        subscriptionSubscribeButtonView: Button,
        subscriptionDisplayName: String,
        isActiveSubscription: Boolean,
        hasActiveSubscription: Boolean
    ) {
        // Text color and background are the same in all three states. Only the label and
        // visibility differ below.
        subscriptionSubscribeButtonView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_text_color
            )
        )
        subscriptionSubscribeButtonView.background =
            ContextCompat.getDrawable(requireContext(), nova.core.R.drawable.live_button_background)

        when {
            // Example: with the monthly package active, its button reads the subscription title
            // text and leads to settings, and the annual button is invisible and so receives no
            // taps. With nothing active, both buttons read subscribe-for with their own display
            // name.
            isActiveSubscription -> {
                subscriptionSubscribeButtonView.text = getString(nova.core.R.string.subscription_title_text)
            }

            hasActiveSubscription -> {
                subscriptionSubscribeButtonView.invisible()
            }

            else -> {
                subscriptionSubscribeButtonView.text =
                    getString(nova.core.R.string.subscribe_for_period_of, subscriptionDisplayName)
            }
        }
    }

    private fun onSubscribeButtonClicked(
        subscription: Subscription,
        activeSubscription: Subscription?
    ) {
        // Uses the same active test as the card styling, so only the active card's button opens
        // settings.
        if (subscription.isActiveSubscription(activeSubscription)) openSettingsScreen()
        else displayAVodDialog(subscription)
    }

    private fun displayAVodDialog(selectedSubscription: Subscription) {
        // button1OnClick does nothing here. Only button2OnClick starts the payment flow, for the
        // package this dialog was opened for.
        GeneralDialog(
            requireActivity(),
            getString(nova.core.R.string.avod_warning_text),
            getString(nova.core.R.string.dialog_cancel),
            getString(nova.core.R.string.avod_dialog_OK_text),
            getString(nova.core.R.string.avod_warning_title),
            object : GeneralDialog.GeneralDialogClickListener {
                override fun button1OnClick() {
                    // no action
                }

                override fun button2OnClick() {
                    startPaymentFlow(selectedSubscription)
                }
            }, true
        )
    }

    /**
     * The account handler is fetched at confirmation time, so openPaymentFlow checks login and
     * subscription against the current state. It does not use the state the cards were built from.
     */
    private fun startPaymentFlow(selectedSubscription: Subscription) {
        subscriptionPaymentManager.openPaymentFlow(
            requireActivity(),
            mainViewModel.getUserAccountHandler(),
            selectedSubscription,
            this::refreshAfterPayment,
            this::displayLogin,
            this::displaySubscriptionPaymentSuccess,
            this::displaySubscriptionPaymentError
        )
    }

    private fun openSettingsScreen() {
        // The action is chosen by the same display mode that picked the layout.
        val action = if (isHomeScreenDisplay)
            HomeFragmentDirections.actionHomeSubscriptionsFragmentToSettingsFragment()
        else
            SubscriptionsFragmentDirections.actionSubscriptionsFragmentToSettingsFragment()
        // navController is nullable, and when it is null nothing opens.
        navController?.navigate(action)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun setProgress(showProgress: Boolean) {
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    private fun getFragmentLayout(): Int {
        return if (isHomeScreenDisplay) {
            R.layout.fragment_subscriptions
        } else {
            R.layout.fragment_subscriptions_scrollview
        }
    }

    internal fun refreshAfterPayment() {
        // The profile is stored only on success. A failed request leaves the account data
        // unchanged.
        RallerexAuth.getInstance().getCurrentUser(true)
            .addOnSuccessListener { profile: UserProfile ->
                mainViewModel.storeAccountData(profile)
            }
    }

    internal fun displaySubscriptionPaymentSuccess() {
        navController?.navigate(R.id.nav_subscription_payment_success)
    }

    internal fun displaySubscriptionPaymentError(errorCode: Int) {
        navController?.navigate(R.id.nav_subscription_payment_error)
    }

    companion object {
        const val TAG = "SubscriptionsFragment"
        private const val ARG_IS_HOME_SCREEN_DISPLAY = "arg_is_home_screen_display"

        /**
         * Pass true for home display. The default false gives the scrolling layout, the title
         * hidden and the standalone settings action.
         */
        fun newInstance(isHomeScreenDisplay: Boolean = false): SubscriptionsFragment {
            val fragment = SubscriptionsFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_HOME_SCREEN_DISPLAY, isHomeScreenDisplay)
            fragment.arguments = bundle
            return fragment
        }
    }
}
