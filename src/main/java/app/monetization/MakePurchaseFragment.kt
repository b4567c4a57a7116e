/*
 * Builds a purchase screen as a list of rows chosen from the fragment arguments, then connects
 * those rows to billing state through a view model. onCreateView inflates the binding, routes both
 * the close button and back press to closeAndReturnToMain, and fills items. onViewCreated then
 * gets the view model from the app's billing container and hands items, view model and fragment to
 * PurchaseAdapter, so items must already be filled. Row bindings ask the fragment per sku for a
 * can-buy LiveData and for a Spannable label, which observeSkuStatus rebuilds through
 * updateSkuLabel whenever the sku's message or can-buy state changes.
 */
package app.monetization

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ui.SamplesListBinding
import app.ui.click.ClickDispatcher
import kotlinx.coroutines.flow.combine
import net.priletro.assistant.App
import net.priletro.assistant.MainActivity
import net.priletro.assistant.R
import net.priletro.assistant.billing.BillingDataSource
import java.util.Locale

class MakePurchaseFragment : Fragment() {
    @JvmField
    var viewModel: SubscriptionViewModel? = null
    lateinit var binding: SamplesListBinding
    /**
     * Filled in onCreateView and read by the adapter built in onViewCreated; both branches clear
     * it first so a recreated view does not append its rows a second time.
     */
    val items = ArrayList<PurchaseAdapter.ItemRow>()
    companion object {
        const val DEFAULT_POSITION = 0

        // updateSkuLabel under the name the Java handlers use.
        @JvmStatic
        fun bindSkuTitle(
            fragment: MakePurchaseFragment,
            mutableLiveData: MediatorLiveData<Spannable>,
            message: LiveData<String>,
            canBuyLive: LiveData<Boolean>,
            sku: String
        ) = fragment.updateSkuLabel(mutableLiveData, message, canBuyLive, sku)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_make_purchase, container, false)
        binding.lifecycleOwner = this
        binding.actionView.closeButton.setOnClickListener(
            ClickDispatcher(this, 4))
        // Tied to the view lifecycle, so the callback goes away with the view; while active it
        // consumes back presses and closes the screen the same way as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                closeAndReturnToMain()
            }
        })
        // The cast throws if the fragment was created without arguments; a missing key reads as
        // false.
        val isPremium = (arguments as Bundle).getBoolean("isPremium", false)
        // Row types: 0 = header text, 1 = credit sku or premium row, 2 = subscription sku
        if (isPremium) {
            items.clear()
            val header = getString(R.string.premium_features_header)
            items.add(PurchaseAdapter.ItemRow(0, header))
            items.add(PurchaseAdapter.ItemRow(1, "premium"))
        } else {
            items.clear()
            val textExplain: CharSequence = resources.getText(R.string.subs_explained)
            items.add(PurchaseAdapter.ItemRow(0, textExplain))
            for (sku in StoreRepository.subscriptionSkus)
                items.add(PurchaseAdapter.ItemRow(2, sku))
            val header: CharSequence = resources.getText(R.string.header_buy_creditsDescription)
            items.add(PurchaseAdapter.ItemRow(0, header))
            for (sku in StoreRepository.creditSkus)
                items.add(PurchaseAdapter.ItemRow(1, sku))
            val tip: CharSequence = resources.getText(R.string.header_buy_creditsTip)
            items.add(PurchaseAdapter.ItemRow(0, tip))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val application = requireActivity().application as App
        // Scoped to this fragment, so the factory is only used when no SubscriptionViewModel
        // exists yet for it.
        viewModel = ViewModelProvider(
            this,
            SubscriptionViewModel.SubscriptionViewModelFactory(
                application.appContainer.billing
            )
        ).get(SubscriptionViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter =
            PurchaseAdapter(items, viewModel!!, this)
    }
    /**
     * Throws if sku is null or missing from either map. Emits true only while the sku is
     * unpurchased and its details have loaded ("can buy").
     */
    fun getPurchaseFlow(sku: String?): LiveData<Boolean> {
        val billing = viewModel!!.repository.billing
        val skuDetailsFlow = billing.skuDetailsMap[sku!!]!!
        val skuStateFlow = billing.skuStateMap[sku]!!
        // combine waits until both the state flow and the details flow have emitted; afterwards
        // each emission of either re-evaluates. asLiveData only collects while the result has an
        // active observer.
        return combine(skuStateFlow, skuDetailsFlow) { skuState, skuDetails ->
            skuState == BillingDataSource.SkuState.SKU_STATE_UNPURCHASED && skuDetails != null
        }.asLiveData()
    }
    // Other names the row bindings use for getPurchaseFlow and observeSkuStatus.
    fun canPurchaseSku(sku: String?): LiveData<Boolean> = getPurchaseFlow(sku)

    /**
     * Returns exactly what getPurchaseFlow returns, so true here means the sku can be bought.
     */
    fun checkSubscriptionDataNotAvailable(sku: String?): LiveData<Boolean> = getPurchaseFlow(sku)

    fun getSkuTitle(sku: String): MediatorLiveData<Spannable> = observeSkuStatus(sku)

    fun getMvvmTitleVmObservableCollection(sku: String): MediatorLiveData<Spannable> = observeSkuStatus(sku)

    /**
     * The cast throws if the fragment is detached or hosted by another activity; the chat is
     * opened before this fragment is popped.
     */
    fun closeAndReturnToMain() {
        val mainActivity = activity as MainActivity
        mainActivity.openChat()
        activity?.supportFragmentManager?.popBackStack()
    }
    // Handles the hyperlink to go to manage subscriptions
    private fun updateSkuLabel(
        mutableLiveData: MediatorLiveData<Spannable>,
        message: LiveData<String>,
        canBuyLive: LiveData<Boolean>,
        sku: String
    ) {
        // Keeps the part before the first " (" and uppercases it, e.g. "Monthly (x)" becomes
        // "MONTHLY"; text without " (" is uppercased whole.
        val text = message.value?.split(" (")?.get(0)?.uppercase(Locale.ROOT)
        val canBuy = canBuyLive.value
        // Until both sources hold a value nothing is set, and the label keeps its previous value.
        if (text != null && canBuy != null) {
            // Only subscription skus that can be bought get the link
            val name: Spannable = if (canBuy && sku in StoreRepository.subscriptionSkus) {
                // The link covers the whole label and carries the sku and this app's package name
                // in its query.
                SpannableString(text).apply {
                    setSpan(
                        URLSpan(String.format(
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        sku,
                        requireContext().packageName
                    )), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                SpannableString(text)
            }
            mutableLiveData.value = name
        }
    }
    // To display subscription status by changing the mutableLiveData
    // also to hyperlink to cancel subscription
    fun observeSkuStatus(sku: String): MediatorLiveData<Spannable> {
        // Each call builds a new SkuState and a new canPurchase flow, so every row gets its own
        // independent sources.
        val message: LiveData<String> =
            SubscriptionViewModel.SkuState(sku, viewModel!!.repository).message
        val canBuyLive: LiveData<Boolean> =
            viewModel!!.repository.canPurchase(sku).asLiveData()
        val mutableLiveData = MediatorLiveData<Spannable>()

        // Either source changing rebuilds the label from the current values of both, so the order
        // in which they first arrive does not matter.
        mutableLiveData.addSource(message) {
            updateSkuLabel(mutableLiveData, message, canBuyLive, sku)
        }
        mutableLiveData.addSource(canBuyLive) {
            updateSkuLabel(mutableLiveData, message, canBuyLive, sku)
        }

        return mutableLiveData
    }
}
