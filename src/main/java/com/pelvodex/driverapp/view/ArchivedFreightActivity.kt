/*
 * Hosts two tabs that each show an archived-freight list, one for history and one for rejected
 * loads, swapping fragments in a single container. Selecting a tab passes its position to
 * loadFragment. loadFragment reuses the fragment tagged with that position or creates one, then
 * hides every other added fragment so only one is visible. Hidden fragments stay added, so each
 * list keeps its loaded pages across tab switches.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.pelvodex.driverapp.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_tabs.*

class ArchivedFreightActivity : AppCompatActivity() {

    lateinit var lastActiveFragmentTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs)

        // Tab order matters: position 0 loads the history endpoint and position 1 the rejected one
        // in loadFragment.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.recent_trips)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.reject_trips)))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
         override fun onTabReselected(tab: TabLayout.Tab) {
         }

         override fun onTabUnselected(tab: TabLayout.Tab) {
         }

         override fun onTabSelected(tab: TabLayout.Tab) {
             loadFragment(tab.position)
         }

     })

        // Each tab gets an inflated TextView, set in the font from assets, as its custom view.
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabTextView =
                LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
            tabTextView.typeface = Typeface.createFromAsset(assets, "fonts/iransans.ttf")
            tabLayout.getTabAt(i)!!.customView = tabTextView
        }
        lastActiveFragmentTag = "0"
        // Loads position 0 directly at startup, because the tabs were added before the selection
        // listener was registered.
        loadFragment(0)
    }

    private fun loadFragment(itemId: Int) {
        // The tag is the position as text, for example "1" for the rejected tab, so a second
        // selection finds the fragment that was already added.
        val tag = itemId.toString()
        var fragment: Fragment? =
            supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = if (itemId == 0)
                ArchivedFreightListFragment.newInstance("driver/load/history")
            else
                ArchivedFreightListFragment.newInstance("driver/load/rejected")
        }
        val ft = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.add(R.id.container, fragment, tag)
        }

        for (one in supportFragmentManager.fragments) {
            if (one != fragment && one.isAdded) {
                ft.hide(one)
            }
        }
        ft.commit()

    }

    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
