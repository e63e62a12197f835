/*
 * Shows finance transactions in a RecyclerView on the shared list layout, through
 * FinanceTransactionsAdapter. onCreate attaches the adapter and then passes it a list through
 * refreshAdapter; the adapter alone decides how rows are drawn. The base context is wrapped by
 * ViewPump in the same way as on the other screens.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.FinanceTransactionModel
import com.pelvodex.driverapp.view.adapters.FinanceTransactionsAdapter

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.acivity_recycler_view.*

import java.util.ArrayList

class FinanceTransactionActivity : AppCompatActivity() {

    lateinit var financeTransactionsAdapter: FinanceTransactionsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acivity_recycler_view)

        financeTransactionsAdapter = FinanceTransactionsAdapter(this)
        // The adapter is attached before it gets data, so the list can draw as soon as
        // refreshAdapter runs.
        recyclerView.adapter = financeTransactionsAdapter

        val list = ArrayList<FinanceTransactionModel>()


        financeTransactionsAdapter.refreshAdapter(list)

    }



    fun backBtnPressed(view: View) {
        onBackPressed()
    }


    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if Android passes a null base context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
