/*
 * Maps a registration request's Retrofit result onto DataRepository.OnRegisterData. It works like
 * the other repository callbacks: a body or a parseable error body goes to onSuccess, and a parse
 * failure or failed call goes to a Toast and onFailure. It also writes the raw success body and
 * the error text to the error log before handling them.
 */
package com.pelvodex.driverapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.RegisterResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterCallback(
    private val onRegisterData: DataRepository.OnRegisterData,
    private val context: Context
) : Callback<RegisterResponseModel> {

    override fun onResponse(
        call: Call<RegisterResponseModel>,
        response: Response<RegisterResponseModel>
    ) {
        if (response.body() != null) {
            // Logs the model's toString under the JSONException tag even though the call
            // succeeded.
            Log.e("JSONException", response.body().toString())
            onRegisterData.onSuccess(response.body()!!)
        } else {
            val errorJson = response.errorBody()?.string()
            // toString() on a null errorJson logs the text "null" rather than throwing.
            Log.e("JSONException", errorJson.toString())
            try {
                // A null result from Gson, from an empty or absent error body, is turned into an
                // exception so it ends in onFailure.
                val errorResponseModel =
                    Gson().fromJson(errorJson, RegisterResponseModel::class.java)
                        ?: throw JsonSyntaxException("empty reply")
                // A parsed error reply counts as data for the listener, not as a failure.
                onRegisterData.onSuccess(errorResponseModel)
            } catch (exception: JsonSyntaxException) {
                Log.e("JSONException", exception.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.server_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
                onRegisterData.onFailure()
            }
        }
    }

    override fun onFailure(call: Call<RegisterResponseModel>, t: Throwable) {
        var errorMessage = ""
        // Connectivity problems show the network message; any other Throwable shows the server
        // error text.
        if (t is IOException) {
            errorMessage = context.getString(R.string.check_network_connection)
        } else {
            errorMessage = context.getString(R.string.server_error)
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        onRegisterData.onFailure()
    }
}
