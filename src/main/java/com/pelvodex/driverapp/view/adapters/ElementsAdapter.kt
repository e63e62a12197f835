/*
 * Shows a filterable list of ElementModel rows in which one element can be checked at a time.
 * items holds every element loaded through refreshAdapter, while filteredItems holds what the
 * RecyclerView shows, and getFilter replaces filteredItems with the title matches for a query. A
 * row click reads the element from the row's tag, stores it in selectedItem and moves the checked
 * flag to it inside items. Both lists hold the same element objects, so the change shows in the
 * filtered rows too.
 */
package com.pelvodex.driverapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.databinding.ElementTypeRowBinding
import com.pelvodex.driverapp.model.ElementModel

class ElementsAdapter(val context: Context) :
    RecyclerView.Adapter<ElementsAdapter.ViewHolder>(), View.OnClickListener, Filterable {

    /**
     * Full set of elements; filtering and the checked-flag search both read this list.
     */
    var items: MutableList<ElementModel> = ArrayList()
    /**
     * Displayed subset; getItemCount and onBindViewHolder read only this list.
     */
    var filteredItems: MutableList<ElementModel> = ArrayList()
    var selectedItem: ElementModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ElementTypeRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    fun refreshAdapter(elements: List<ElementModel>) {
        for (element in elements) {
            items.add(element)
            filteredItems.add(element)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredItems[position])
        // The element is found later through the tag set in bind, not through the position, so
        // clicks stay correct while a filter is active.
        holder.binding.row.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Single selection: uncheck the previous item, check the clicked one
        selectedItem = v.tag as ElementModel
        // Only the first checked element is cleared. Clicking the element that is already checked
        // clears it and then checks it again, so it stays checked.
        items.find { it.checked == true }?.checked = false

        // Matching is by id. If no element in items has that id, nothing ends up checked, while
        // selectedItem still holds the clicked element.
        items.find { it.id == selectedItem?.id }?.checked = true
        notifyDataSetChanged()

    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {


                val constraint = charSequence.toString()
                val filterResults = FilterResults()
                // An empty query brings back every item, in a list of its own, so a later
                // refreshAdapter adds each element once. Otherwise an item matches when its title
                // contains the query, case-sensitive.
                if (constraint.isEmpty()) {
                    filterResults.values = ArrayList(items)
                } else {
                    val matchingElements = ArrayList<ElementModel>()
                    for (element in items) {
                        if (element.title.contains(constraint)) {
                            matchingElements.add(element)
                        }
                    }
                    filterResults.values = matchingElements
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

                // The cast holds because performFiltering always stores an
                // ArrayList<ElementModel>. Filtering runs on a worker thread and this method runs
                // on the main thread, so the list is swapped there.
                filteredItems = filterResults.values as ArrayList<ElementModel>
                notifyDataSetChanged()


            }
        }
    }


    inner class ViewHolder(val binding: ElementTypeRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ElementModel) {
            binding.item = item
            binding.executePendingBindings()
            // The tag is the element itself, which onClick casts back to ElementModel.
            binding.row.tag = item
        }
    }
}
