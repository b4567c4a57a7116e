/*
 * Inflates each purchase-screen row with data binding, picking the layout from the row's type, and
 * fills it according to the binding class that layout yields. Header rows get their text and a
 * link movement method. Both product kinds get the sku string, a SkuState over the view model's
 * repository, and the fragment as their view model.
 */
package app.monetization

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.BaseTextBinding
import app.billing.ui.ProductCardBaseBinding
import app.billing.ui.ProductItemBaseBinding
import net.priletro.assistant.R

/**
 * The purchase screen's rows: type 0 a text header (its links can be tapped), type 1 a one-time
 * product (credits or premium), type 2 a subscription. Product rows are bound to the sku, its
 * live store state and the fragment.
 */
class PurchaseAdapter(
    private val items: ArrayList<ItemRow>,
    private val viewModel: SubscriptionViewModel,
    private val fragment: MakePurchaseFragment
) : RecyclerView.Adapter<PurchaseAdapter.RowHolder>() {

    class ItemRow(val type: Int, val data: CharSequence)

    class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Any type other than 1 or 2 falls back to the header layout, so an unknown type still
        // inflates.
        val layout = when (viewType) {
            1 -> R.layout.item_product
            2 -> R.layout.item_subscription
            else -> R.layout.item_header
        }
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false)
        return RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // The branch follows the binding's runtime class, not item.type; a binding of none of
        // these classes gets only the lifecycle and pending-binding steps.
        when (val binding = holder.binding) {
            is BaseTextBinding -> {
                binding.titleView.text = item.data
                binding.titleView.movementMethod = LinkMovementMethod.getInstance()
            }
            is ProductItemBaseBinding -> {
                val sku = item.data.toString()
                binding.setSku(sku)
                binding.setProductInfo(SubscriptionViewModel.SkuState(sku, viewModel.repository))
                binding.setViewModel(fragment)
            }
            is ProductCardBaseBinding -> {
                val sku = item.data.toString()
                binding.setSku(sku)
                binding.setProductInfo(SubscriptionViewModel.SkuState(sku, viewModel.repository))
                binding.setViewModel(fragment)
            }
        }
        // Without a lifecycle owner, LiveData or StateFlow values used in the layout would not
        // refresh. executePendingBindings applies the new values now, so a recycled row doesn't
        // briefly show its previous item.
        holder.binding.lifecycleOwner = fragment.viewLifecycleOwner
        holder.binding.executePendingBindings()
    }
}
