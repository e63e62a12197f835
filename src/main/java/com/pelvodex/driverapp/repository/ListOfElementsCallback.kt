/*
 * Adapts a Retrofit call for the elements list to the DataRepository.OnElementsListData listener.
 * Both a normal body and an error body that Gson can read as ElementsListResponseModel reach
 * onSuccess. An empty, missing or malformed error body, and any failed call, show a short Toast
 * before onFailure.
 */
package com.pelvodex.driverapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.ElementsListResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListOfElementsCallback(
    private val onElementsListData: DataRepository.OnElementsListData,
    private val context: Context
) : Callback<ElementsListResponseModel> {

    override fun onResponse(
        call: Call<ElementsListResponseModel>,
        response: Response<ElementsListResponseModel>
    ) {
        // A null body covers HTTP error codes and empty successful replies alike.
        if (response.body() != null) {
            onElementsListData.onSuccess(response.body()!!)
        } else {
            // The error body can be read only once, so it is kept in errorJson.
            val errorJson = response.errorBody()?.string()

            try {
                // With a null or empty errorJson, fromJson gives null, and the elvis throw makes
                // that count as a parse error.
                val errorResponseModel =
                    Gson().fromJson(errorJson, ElementsListResponseModel::class.java)
                        ?: throw JsonSyntaxException("empty reply")
                // The listener sees an error reply as data here, not as onFailure.
                onElementsListData.onSuccess(errorResponseModel)
            } catch (exception: JsonSyntaxException) {
                Log.e("JSONException", exception.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.server_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
                onElementsListData.onFailure()
            }
        }
    }

    override fun onFailure(call: Call<ElementsListResponseModel>, t: Throwable) {
        var errorMessage = ""
        // Network problems get their own message; other throwables fall back to the generic server
        // error text.
        if (t is IOException) {
            errorMessage = context.getString(R.string.check_network_connection)
        } else {
            errorMessage = context.getString(R.string.server_error)
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        onElementsListData.onFailure()
    }
}
