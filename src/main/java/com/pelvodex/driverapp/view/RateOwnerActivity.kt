/*
 * Lets a driver rate a freight's owner. It shows the owner's name and avatar from the freight
 * passed in the intent, loads the feedback options, splits them into positive and negative lists
 * with one adapter each, and then sends the rating, comment, checked feedback and freight id.
 * Loading and saving each have their own progress indicator. A failed load shows a retry button
 * and a snackbar, while a successful save shows a toast and closes the screen.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.CurrentFreightModel
import com.pelvodex.driverapp.model.FeedbackModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.FeedbackAdapter
import com.pelvodex.driverapp.viewmodel.GetRateOwnerFeedbackViewModel
import com.pelvodex.driverapp.viewmodel.SaveFeedbackViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_rate_owner.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RateOwnerActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate. Its token is read with !! on each load, so a stored token must exist before
     * this screen starts.
     */
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication
    private val getRateOwnerFeedbackViewModel: GetRateOwnerFeedbackViewModel by viewModel()
    private val saveFeedbackViewModel: SaveFeedbackViewModel by viewModel()
    lateinit var positiveFeedbackAdapter: FeedbackAdapter
    lateinit var negativeFeedbackAdapter: FeedbackAdapter

    lateinit var freightModel: CurrentFreightModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_owner)
        app = application as DriverFreightApplication
        prefs = ShareprefrenceManager(this)

        insertCommentBtn.setOnClickListener(this)
        retryButton.setOnClickListener(this)
        // The launching intent must carry a CurrentFreightModel under "freightModel", because the
        // title, the avatar and the save call all read it.
        freightModel = intent.getParcelableExtra("freightModel")
        // The owner's first and last names, joined by one space, fill the format argument of the
        // rate_to_owner_text string.
        rateDriverNameTxt.text = String.format(
            getString(R.string.rate_to_owner_text),
            freightModel.user?.firstName + " " + freightModel.user?.lastName
        )

        // Both the placeholder and the error image are the profile drawable, so a slow, missing or
        // failed avatar shows the default image, cropped to a circle like the loaded one.
        var options = RequestOptions()
        options.placeholder(R.drawable.profile)
        options.error(R.drawable.profile)

        Glide.with(this).load(freightModel.user?.user_avatar).apply(options).apply(
            RequestOptions.circleCropTransform()
        ).into(avatarImg)


        getRateOwnerFeedback()
    }

    /**
     * Trimmed, so a comment of only spaces is sent as an empty string.
     */
    private fun getComment(): String = commentEt.text.toString().trim()


    override fun onClick(v: View) {
        when (v.id) {
            R.id.insertCommentBtn -> {
                saveFeedback()
            }

            R.id.retryButton -> {
                getRateOwnerFeedback()
            }
        }


    }

    private fun getRateOwnerFeedback() {
        // Besides showing the spinner, this also hides the retry button, so an earlier failure's
        // button disappears while the new request runs.
        showProgressBar(true)
        getRateOwnerFeedbackViewModel.getRateOwnerFeedback(this, prefs?.token!!)
        getRateOwnerFeedbackViewModel.getRateOwnerFeedbackResponse.observe(this,
            { response ->
                showProgressBar(false)

                // A null response or a null success flag only hides the spinner and shows nothing
                // else.
                response?.success?.let {
                    when (it) {
                        true -> {
                            response.data?.let {
                                val positiveFeedbackList=ArrayList<FeedbackModel>()
                                val negativeFeedbackList=ArrayList<FeedbackModel>()
                                for (feedback in it){
                                    // Only feedbackType 1 counts as positive. A null type or any
                                    // other value, such as 0 or 2, goes to the negative list.
                                    if (feedback.feedbackType !=null && feedback.feedbackType==1){
                                        positiveFeedbackList.add(feedback)
                                    }else{
                                        negativeFeedbackList.add(feedback)
                                    }
                                }
                                // An empty list hides its section title, so a response with only
                                // positive items shows no negative heading.
                                if (positiveFeedbackList.size==0){
                                    findViewById<TextView>(R.id.positiveTitleTxt).visibility= View.GONE

                                }
                                if (negativeFeedbackList.size==0){
                                    findViewById<TextView>(R.id.negativeTitleTxt).visibility= View.GONE
                                }
                                // New adapters are built on each successful load, so any items
                                // checked before a retry are dropped.
                                positiveFeedbackAdapter = FeedbackAdapter(
                                    this,
                                    positiveFeedbackList
                                )
                                positiveFeedbackRV.adapter = positiveFeedbackAdapter
                                negativeFeedbackAdapter = FeedbackAdapter(
                                    this,
                                    negativeFeedbackList
                                )
                                negativeFeedbackRV.adapter = negativeFeedbackAdapter




                            }
                        }
                        else -> {
                            // A failure with a null message hides the spinner but shows neither
                            // the retry button nor a snackbar.
                            response.message?.let { msg ->
                                showRetryButton(msg)

                                app.showSnakeBar(msg, mainLayout)
                            }
                        }
                    }
                }
            })
    }

    fun saveFeedback() {
        //get checked items of both lists
        showSaveProgressBar(true)
        // Both adapters are set together by a successful feedback load. Before that, or after a
        // failed load, the rating and comment are sent with no feedback checked.
        val totalFeedbacks = if (::positiveFeedbackAdapter.isInitialized) positiveFeedbackAdapter.returnCheckedItems() else mutableListOf()
        // Negative checked items are appended after the positive ones. For example, 2 checked
        // positives and 1 checked negative give a list of 3 with the positives first.
        if (::negativeFeedbackAdapter.isInitialized) negativeFeedbackAdapter.returnCheckedItems().forEach {
            totalFeedbacks.add(it)
        }
        // The float rating is truncated toward zero, so 3.5 stars is sent as 3 and 4.9 as 4.
        val rate = ownerRate.rating.toInt()
        saveFeedbackViewModel.saveFeedback(
            this,
            rate,
            getComment(),
            totalFeedbacks,
            freightModel.id
        )
        // On success the server message, if any, is toasted and the screen finishes. On failure a
        // snackbar shows the message and the send button returns so the driver can try again.
        saveFeedbackViewModel.saveFeedbackResponse.observe(this,
            { response ->
                showSaveProgressBar(false)

                response?.let {
                    response.success?.let { success ->
                        when (success) {
                            true -> {
                                response.message?.let {
                                    Toast.makeText(this,it, Toast.LENGTH_SHORT).show()
                                }
                                finish()
                            }
                            else -> {
                                response.message?.let {
                                    app.showSnakeBar(it, mainLayout)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called just after showProgressBar(false) has hidden the retry button, so the button
     * reappears together with the server's message.
     */
    private fun showRetryButton(msg: String) {
        retryTxt.text = msg
        retryButton.visibility = View.VISIBLE
    }

    private fun showProgressBar(isVisible: Boolean) {
        retryButton.visibility = View.GONE
        if (isVisible) {
            circleProgressBar.visibility = View.VISIBLE

        } else {
            circleProgressBar.visibility = View.GONE
        }
    }

    /**
     * The send button is swapped out for the progress bar while a save is pending, so it cannot be
     * tapped again until the response arrives.
     */
    private fun showSaveProgressBar(isVisible: Boolean) {
        if (isVisible) {
            progressBar.visibility = View.VISIBLE
            insertCommentBtn.visibility = View.GONE


        } else {
            progressBar.visibility = View.GONE
            insertCommentBtn.visibility = View.VISIBLE

        }
    }

    /**
     * ViewPump wraps the base context before the views are inflated. newBase must be non-null, or
     * the !! throws.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    // back navigation is disabled on this screen
    override fun onBackPressed() {

    }
}
