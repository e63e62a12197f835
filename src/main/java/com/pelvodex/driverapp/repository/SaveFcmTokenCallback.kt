/*
 * Reports the result of saving an FCM token to DataRepository.OnSaveFCMTokenData. Unlike the other
 * callbacks, this failure callback takes a message string. A parse error only shows a Toast and
 * does not end the call. The outcome is then chosen by status code: 401 yields a fixed model, and
 * other error codes use the parsed model if one exists.
 */
package com.pelvodex.driverapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.SaveFCMTokenResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveFcmTokenCallback(
    private val onSaveFCMTokenData: DataRepository.OnSaveFCMTokenData,
    private val context: Context
) : Callback<SaveFCMTokenResponseModel> {

    override fun onResponse(
        call: Call<SaveFCMTokenResponseModel>,
        response: Response<SaveFCMTokenResponseModel>
    ) {
        if (response.body() != null) {
            onSaveFCMTokenData.onSuccess(response.body()!!)
        } else {
            val errorJson = response.errorBody()?.string()

            // This stays null when parsing fails or the error body is null or empty, which decides
            // the branch below.
            var errorResponseModel: SaveFCMTokenResponseModel? = null
            try {
                errorResponseModel =
                    Gson().fromJson(errorJson, SaveFCMTokenResponseModel::class.java)

            } catch (exception: JsonSyntaxException) {
                // Here the Toast is shown but no listener call is made; the code checks below
                // still run.
                Log.e("JSONException", exception.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.server_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            // An unauthorized response is reported as a successful result
            if (response.code() == 401) {
                // This is sent even when parsing threw, so a 401 with a malformed body shows the
                // server error Toast and still reaches onSuccess.
                onSaveFCMTokenData.onSuccess(
                    SaveFCMTokenResponseModel(
                        true,
                        "",
                        false
                    )
                )
            } else {
                // For example, a 500 reply with body {} parses into a model and reaches onSuccess,
                // while a 500 with an empty body leaves the model null and calls onFailure with
                // the retry text.
                errorResponseModel?.let { onSaveFCMTokenData.onSuccess(it) }
                    ?: run { onSaveFCMTokenData.onFailure(context.getString(R.string.retry)) }
            }
        }
    }

    override fun onFailure(call: Call<SaveFCMTokenResponseModel>, t: Throwable) {
        var errorMessage = context.getString(R.string.retry)
        // Both branches overwrite the initial retry text, so the listener gets either the network
        // message or the server error message.
        if (t is IOException) {
            errorMessage = context.getString(R.string.check_network_connection)
        } else {
            errorMessage = context.getString(R.string.server_error)
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        // The listener receives the same text that the Toast showed.
        onSaveFCMTokenData.onFailure(errorMessage)
    }
}
