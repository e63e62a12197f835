/*
 * Shows accepted freights in a RecyclerView, one data-bound row per freight, with the adapter
 * itself as the click listener for every row button. refreshAdapter appends freights and marks
 * each one collapsed, and clearAdapter empties the list; both redraw every row. bind stores the
 * row position in each button's tag. onClick uses that tag to look up the freight, then opens the
 * map screen, opens the phone dialer, or passes cancel and start to the RequestActionInterface.
 * The expand button flips the freight's isExpanded flag and rebinds all rows so the arrow icon
 * follows it.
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
import com.pelvodex.driverapp.databinding.AcceptedFreightRowBinding
import com.pelvodex.driverapp.model.ServerFreightModel
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.ShowFreightOnMapActivity

class AcceptedFreightAdapter(val context: Context, val prefs: ShareprefrenceManager,
                             val requestActionInterface: RequestActionInterface
) :
    RecyclerView.Adapter<AcceptedFreightAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Backing list in display order, so adapter position n is items[n] and the position tags set
     * in bind index straight into it.
     */
    private var items: MutableList<ServerFreightModel> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            AcceptedFreightRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(
            binding
        )
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each freight twice.
     * isExpanded is forced to false so each row starts collapsed, and so the non-null check in
     * onClick lets the flag be toggled.
     */
    fun refreshAdapter(freights: List<ServerFreightModel>) {
        for (freight in freights) {
            freight.isExpanded = false
            items.add(freight)
        }
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, then redraws; call it before
     * refreshAdapter to replace the contents.
     */
    fun clearAdapter() {
        items = ArrayList()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            items[position],
            position
        )
    }

    @SuppressLint("IntentReset")
    override fun onClick(view: View) {
        // Each clickable view carries its row position as tag
        val freight = items[view.tag as Int]
        when (view.id) {
            R.id.onMapBtn -> {
                val intent = Intent(context, ShowFreightOnMapActivity::class.java)
                // The whole freight model travels as an extra, and any screen reading it must use
                // the same "FreightModel" key.
                intent.putExtra("FreightModel",freight)
                context.startActivity(intent)
            }
            R.id.onCallBtn -> {
                val number = freight.startPointPhone
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call; for example, startPointPhone 5551234 becomes the URI
                // tel:5551234.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                context.startActivity(intent)
            }

            R.id.cancelBtn -> {
                requestActionInterface.rejectRequest(freight)
            }
            R.id.startBtn -> {
                requestActionInterface.startRequest(freight)
            }
            R.id.expandBtn -> {
                // A freight whose flag is null is never toggled. notifyDataSetChanged rebinds
                // every row so bind can swap the arrow icon.
                if (freight.isExpanded != null) {
                    freight.isExpanded = !freight.isExpanded!!
                    notifyDataSetChanged()
                }
            }



        }

    }

    inner class ViewHolder(val binding: AcceptedFreightRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: ServerFreightModel,
            position: Int
        ) {
            binding.freight = item

            // Applies the new freight to the views at once rather than on the next frame, so a
            // recycled row never shows the previous freight's data.
            binding.executePendingBindings()

            // Tags are rewritten on every bind because recycled views still carry the position of
            // the row they showed before.
            binding.cancelBtn.tag = position
            binding.cancelBtn.setOnClickListener(this@AcceptedFreightAdapter)
            binding.startBtn.tag = position
            binding.startBtn.setOnClickListener(this@AcceptedFreightAdapter)
            binding.includedLayout.onMapBtn.tag = position
            binding.includedLayout.onMapBtn.setOnClickListener(this@AcceptedFreightAdapter)
            binding.includedLayout.onCallBtn.tag = position
            binding.includedLayout.onCallBtn.setOnClickListener(this@AcceptedFreightAdapter)
            binding.includedLayout.expandBtn.tag = position
            binding.includedLayout.expandBtn.setOnClickListener(this@AcceptedFreightAdapter)
            // The up arrow shows only when isExpanded is true; false and null both show the down
            // arrow.
            if (item.isExpanded == true)
            binding.includedLayout.expandBtn.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24)
            else
                binding.includedLayout.expandBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)

        }

    }
}
