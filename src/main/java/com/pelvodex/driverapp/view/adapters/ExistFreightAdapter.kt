/*
 * Shows freights the driver can still accept, one data-bound row per freight, with the adapter as
 * the click listener for every row button. refreshAdapter appends freights and marks each one
 * collapsed, and clearAdapter empties the list; both redraw every row. bind writes the row
 * position into each button's tag, and onClick uses that tag to look up the freight. A click then
 * opens the map screen, opens the phone dialer, or passes the freight to acceptRequest on the
 * RequestActionInterface for the verify button. The expand button flips isExpanded and rebinds all
 * rows so the arrow icon matches.
 */
package com.pelvodex.driverapp.view.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.ExistFreightRowBinding
import com.pelvodex.driverapp.model.ServerFreightModel
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.ShowFreightOnMapActivity
import com.pelvodex.driverapp.view.dialog.LoadingAskDialog

class ExistFreightAdapter(val context: Context, val prefs: ShareprefrenceManager,
                          val requestActionInterface: RequestActionInterface
) :
    RecyclerView.Adapter<ExistFreightAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Display-order list; the position tags from bind index straight into it.
     */
    private var items: MutableList<ServerFreightModel> = ArrayList()
    var loadingAskDialog: LoadingAskDialog? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ExistFreightRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * Appends, so the same freight passed twice appears twice. Resetting isExpanded to false
     * starts every row collapsed and gives the flag a value the expand toggle can flip.
     */
    fun refreshAdapter(freights: List<ServerFreightModel>) {
        for (freight in freights) {
            freight.isExpanded = false
            items.add(freight)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the list with a new empty one and redraws; pair it with refreshAdapter to swap the
     * contents.
     */
    fun clearAdapter() {
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    @SuppressLint("IntentReset")
    override fun onClick(view: View) {
        // Each clickable view carries its row position as tag
        val freight = items[view.tag as Int]
        when (view.id) {
            R.id.onMapBtn -> {
                val intent = Intent(context, ShowFreightOnMapActivity::class.java)
                // The freight goes to the map screen as one extra, and a reader must use the same
                // "FreightModel" key.
                intent.putExtra("FreightModel",freight)
                context.startActivity(intent)
            }
            R.id.onCallBtn -> {
                val number = freight.startPointPhone
                // ACTION_DIAL only fills in the number, for example tel:5551234 for
                // startPointPhone 5551234, and leaves placing the call to the user.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                context.startActivity(intent)
            }
            R.id.verifyBtn -> {
                // The adapter only hands the freight on; whatever accepting involves happens in
                // the RequestActionInterface implementation.
                requestActionInterface.acceptRequest(freight)
            }
            R.id.expandBtn -> {
                // Null flags are left alone. Every row is rebound so the arrow icon picks up the
                // new state.
                if (freight.isExpanded != null) {
                    freight.isExpanded = !freight.isExpanded!!
                    notifyDataSetChanged()
                } }
        }}

    inner class ViewHolder(val binding: ExistFreightRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ServerFreightModel, position: Int) {

            binding.freight = item
            // Applies the freight to the views immediately, so a recycled row does not briefly
            // show the old freight.
            binding.executePendingBindings()

            // Positions are stored again on each bind because recycled buttons keep the tag of
            // their previous row.
            binding.verifyBtn.tag = position
            binding.verifyBtn.setOnClickListener(this@ExistFreightAdapter)
            binding.includedLayout.onMapBtn.tag = position
            binding.includedLayout.onMapBtn.setOnClickListener(this@ExistFreightAdapter)
            binding.includedLayout.onCallBtn.tag = position
            binding.includedLayout.onCallBtn.setOnClickListener(this@ExistFreightAdapter)
            binding.includedLayout.expandBtn.tag = position
            binding.includedLayout.expandBtn.setOnClickListener(this@ExistFreightAdapter)

            // Only true shows the up arrow; false or null shows the down arrow.
            if (item.isExpanded == true)
                binding.includedLayout.expandBtn.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24)
            else
                binding.includedLayout.expandBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
        }
    }
}
