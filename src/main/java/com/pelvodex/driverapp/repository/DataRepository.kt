/*
 * Turns each NetWorkApi endpoint into an asynchronous Retrofit request and reports the outcome
 * through a listener interface for that endpoint; the interfaces are declared at the end of the
 * class. Each method builds its arguments, such as a "Bearer "-prefixed token, device fields or
 * filter ids, enqueues the call and returns at once. When a response arrives, a non-null body goes
 * to onSuccess. Otherwise the error body is parsed with Gson into the same model type, and a
 * parsed model also goes to onSuccess. Most calls that send a token check for HTTP 401 and hand
 * control to error401, which opens LoginActivity. Transport failures mostly show a Toast and reach
 * onFailure, and getUUID, generateClientId and ShareprefrenceManager supply the device identity
 * that register, login and saveFCMToken send.
 */
package com.pelvodex.driverapp.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.driverapp.NetWorkApi
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.BijakModel
import com.pelvodex.driverapp.model.ChangeStatusResponseModel
import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.model.ElementsListResponseModel
import com.pelvodex.driverapp.model.FilterFreightModel
import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.model.FreightsOnMapResponseModel
import com.pelvodex.driverapp.model.GetLatestVersionResponseModel
import com.pelvodex.driverapp.model.GetProfileResponseModel
import com.pelvodex.driverapp.model.GetRateOwnerFeedbackResponseModel
import com.pelvodex.driverapp.model.GetTokenResponseModel
import com.pelvodex.driverapp.model.GetUserCreditResponseModel
import com.pelvodex.driverapp.model.LoginResponseModel
import com.pelvodex.driverapp.model.RegisterResponseModel
import com.pelvodex.driverapp.model.RemoveBijakResponseModel
import com.pelvodex.driverapp.model.SaveBijakResponseModel
import com.pelvodex.driverapp.model.SaveFCMTokenResponseModel
import com.pelvodex.driverapp.model.SaveFeedbackResponseModel
import com.pelvodex.driverapp.model.SaveLocationDataModel
import com.pelvodex.driverapp.model.SaveLocationResponseModel
import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.utils.Constants
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.LoginActivity
import java.io.IOException
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state besides netWorkApi, so one instance can serve any number of calls at once. Every
 * method returns right after enqueue, and results reach the caller only through its listener. A
 * Gson is created for each error body it parses. The methods that need stored values also create a
 * ShareprefrenceManager for each call.
 */
class DataRepository(val netWorkApi: NetWorkApi) {

    /**
     * Sends the driver's profile together with the same device description that login and
     * saveFCMToken send. Precondition: body.vehicleModel and body.barrierModel and their ids must
     * be non-null, or `!!` throws NullPointerException on the calling thread before anything is
     * enqueued. There is no 401 check here, so a 401 whose error body parses into
     * RegisterResponseModel reaches onSuccess like any other error payload.
     */
    fun register(onRegisterData: OnRegisterData, context: Context, body: UserModel) {

        // Read only for firebaseToken, so whatever value is stored when register is called is
        // sent, and a later change of that value needs saveFCMToken to reach the server.
        val manager = ShareprefrenceManager(context)

        // Arguments are positional, so their order must match the parameter order of
        // NetWorkApi.register. The plate string joins three fields with no separator: plaque2Digit
        // "12", plaqueChar "B" and plaque3Digit "345" give "12B345". A null field is rendered by
        // the Kotlin string template as the text "null". A null plaqueSerial stays null through
        // `?.toInt()`.
        netWorkApi.register(
            body.firstName,
            body.lastName,
            body.nationalCode,
            body.phoneNumber,
            body.vehicleModel?.id!!,
            body.barrierModel?.id!!,
            "${body.plaque2Digit}${body.plaqueChar}${body.plaque3Digit}",
            body.plaqueSerial?.toInt(),
            context.getString(R.string.mobile_str),
            "Android",
            Build.VERSION.RELEASE,
            getUUID(context),
            manager.firebaseToken,
            1,
            generateClientId(context)
        ).enqueue(object: Callback<RegisterResponseModel> {
            // Retrofit calls this for every HTTP reply, including 4xx and 5xx. body() is non-null
            // only for a successful reply whose content could be converted, so all other replies
            // take the else branch.
            override fun onResponse(
                call: Call<RegisterResponseModel>,
                response: Response<RegisterResponseModel>
            ) {

                // A 2xx reply with no content also leaves result null, and in that case
                // errorBody() is null too, so the chain ends in onFailure.
                val result = response.body()

                if (result != null)
                    onRegisterData.onSuccess(result)
                else {
                    // string() consumes the error stream, so it can be read only once. The text is
                    // kept in errorBody and reused by the parse below.
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: RegisterResponseModel? = null
                    try {
                        // Gson returns null when given a null string, which is how a reply without
                        // an error body becomes onFailure below rather than an exception.
                        gsonModel = Gson().fromJson(errorBody, RegisterResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        // Only malformed JSON lands here. The listener gets onFailure once, and
                        // the return keeps the code below from also reporting the same reply.
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                        onRegisterData.onFailure()
                        return
                    }

                    // A parsed error payload is delivered through onSuccess, so
                    // OnRegisterData.onSuccess must read the model's own fields to tell an
                    // accepted registration from a server-side rejection.
                    if (gsonModel != null)
                        onRegisterData.onSuccess(gsonModel)
                    else
                        onRegisterData.onFailure()
                }
            }

            // Retrofit calls this when no HTTP reply was obtained or the reply could not be
            // handled. An IOException is reported as a connection problem, and any other
            // Throwable, such as a body conversion failure, gets the generic server error text.
            override fun onFailure(call: Call<RegisterResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                // Reached after either Toast, so the listener is told about the failure exactly
                // once whatever the Throwable was.
                onRegisterData.onFailure()
            }
        })
    }

    /**
     * Requests a token for a phone number. No Authorization header and no 401 check are involved,
     * and nothing is stored here: the response goes only to the listener. Precondition:
     * body.phoneNumber must be non-null, or `!!` throws before the request is built.
     */
    fun getToken(onGetTokenData: OnGetTokenData, context: Context, body: UserModel) {

        netWorkApi.getToken(
            body.phoneNumber!!
        ).enqueue(object: Callback<GetTokenResponseModel> {
            // Follows the same order as register: body first, then the parsed error body, with an
            // early return on malformed JSON so that exactly one listener method runs per reply.
            override fun onResponse(
                call: Call<GetTokenResponseModel>,
                response: Response<GetTokenResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetTokenData.onSuccess(result)
                else {
                    // An HTTP error whose JSON fits GetTokenResponseModel still ends in onSuccess
                    // below, so the caller must check the model to learn whether a token was
                    // really issued.
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: GetTokenResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, GetTokenResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                        onGetTokenData.onFailure()
                        return
                    }

                    if (gsonModel != null)
                        onGetTokenData.onSuccess(gsonModel)
                    else
                        onGetTokenData.onFailure()
                }
            }

            // onFailure carries no message in OnGetTokenData, so the Toast shown here is the
            // user's only hint about why the request failed.
            override fun onFailure(call: Call<GetTokenResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onGetTokenData.onFailure()
            }
        })
    }

    /**
     * Signs in with a phone number and a token. It sends the same device block as register and
     * saveFCMToken: the mobile_str resource, "Android", the OS release, getUUID, the stored
     * firebaseToken, the literal 1 and generateClientId. Preconditions: body.phoneNumber and
     * body.token must be non-null, or `!!` throws synchronously and nothing is sent.
     */
    fun login(onLoginData: OnLoginData, context: Context, body: UserModel) {

        val manager = ShareprefrenceManager(context)

        // getUUID and generateClientId run here on the calling thread while the arguments are
        // evaluated. getUUID may write a new UUID to preferences the first time it is called.
        netWorkApi.login(
            body.phoneNumber!!,
            body.token!!,
            context.getString(R.string.mobile_str),
            "Android",
            Build.VERSION.RELEASE,
            getUUID(context),
            manager.firebaseToken,
            1,
            generateClientId(context)
        ).enqueue(object: Callback<LoginResponseModel> {
            // Reply handling matches register: a body or a parseable error body goes to onSuccess,
            // and anything else goes to onFailure. There is no 401 special case, so a rejected
            // login arrives as an ordinary error payload.
            override fun onResponse(
                call: Call<LoginResponseModel>,
                response: Response<LoginResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onLoginData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: LoginResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, LoginResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                        onLoginData.onFailure()
                        return
                    }

                    if (gsonModel != null)
                        onLoginData.onSuccess(gsonModel)
                    else
                        onLoginData.onFailure()
                }
            }

            // A network error or conversion error shows one Toast and then calls onFailure, which
            // takes no argument for this listener.
            override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onLoginData.onFailure()
            }
        })
    }

    /**
     * Fetches a list from a caller-supplied url, which is passed to NetWorkApi as its first
     * argument, with an optional query that defaults to null. Only url and query are sent. This
     * method has no 401 branch, so error replies follow the register pattern.
     */
    fun listOfElements(
        onElementsListData: OnElementsListData,
        context: Context,
        token: String,
        url: String,
        query: String? = null
    ) {

        // Because the path comes from the caller, the same method and listener serve several list
        // endpoints, and every result is parsed as ElementsListResponseModel.
        netWorkApi.listOfElements(
            url,
            query
        ).enqueue(object: Callback<ElementsListResponseModel> {
            override fun onResponse(
                call: Call<ElementsListResponseModel>,
                response: Response<ElementsListResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onElementsListData.onSuccess(result)
                else {
                    // The errorBody() chain is null-safe, so a reply with no error stream parses
                    // to null and ends in onFailure.
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: ElementsListResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, ElementsListResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                        onElementsListData.onFailure()
                        return
                    }

                    if (gsonModel != null)
                        onElementsListData.onSuccess(gsonModel)
                    else
                        onElementsListData.onFailure()
                }
            }

            // Its failure report has no message, unlike OnListOfFreightsData, so a caller can't
            // tell a network error from a server error except through the Toast.
            override fun onFailure(call: Call<ElementsListResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onElementsListData.onFailure()
            }
        })
    }

    /**
     * Loads the freights the server offers to this driver. From here on, most methods share one
     * reply flow: the body goes to onSuccess; on a 401 the user is sent to login and the listener
     * is not called; otherwise a parsed error body goes to onSuccess, and anything else calls
     * onFailure with the retry text.
     */
    fun listOfSuitableFreights(
        onListOfSuitableFreightsData: OnListOfFreightsData,
        context: Context,
        token: String
    ) {

        // The server expects the token with a "Bearer " prefix: a stored token "abc123" is sent as
        // "Bearer abc123". Callers pass the bare token.
        netWorkApi.listOfSuitableFreights(
            "Bearer $token"
        ).enqueue(object: Callback<FreightListResponseModel> {
            override fun onResponse(
                call: Call<FreightListResponseModel>,
                response: Response<FreightListResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onListOfSuitableFreightsData.onSuccess(result)
                else {
                    // Unlike register, a JsonSyntaxException here does not return. The model
                    // simply stays null, so a malformed 500 reply shows the server error Toast and
                    // then still reaches onFailure below.
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: FreightListResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, FreightListResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // The 401 check runs after the parse attempt, so an unauthorized reply with
                    // malformed JSON shows the server error Toast before LoginActivity opens.
                    // error401 is called with its defaults, so context must be an Activity, or the
                    // cast inside it throws ClassCastException.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        // Only a non-401 error that parsed is delivered as data. Example: a 400
                        // reply with valid JSON calls onSuccess, while a 500 reply with no body
                        // calls onFailure with the retry string.
                        if (gsonModel != null)
                            onListOfSuitableFreightsData.onSuccess(gsonModel)
                        else
                            onListOfSuitableFreightsData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            // The message is chosen once and used for both the Toast and the listener, so the
            // caller receives the same text the user saw.
            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onListOfSuitableFreightsData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Loads one page of all freights, optionally narrowed by a filter. With filterFreightModel
     * null, every filter value below is null and only size and page are sent. size is nullable and
     * page defaults to null.
     */
    fun listOfAllFreights(
        onListOfAllFreightsData: OnListOfFreightsData,
        context: Context,
        token: String,
        size: Int?,
        page: Int? = null,
        filterFreightModel: FilterFreightModel? = null
    ) {

        // The dates are taken unchanged from the filter's Gregorian fields. Any formatting has to
        // be done before they are stored in FilterFreightModel.
        val dateFrom = filterFreightModel?.mGregorianFromDate
        val dateTo = filterFreightModel?.mGregorianToDate
        // A selection with id 0 counts as "no filter" and becomes null: a packingModel with id 0
        // gives packingId null, while id 7 gives 7. A null packingModel also gives null through
        // the safe call.
        val packingId = filterFreightModel?.packingModel
            ?.run{if (id!=0) id else null}
        val productId = filterFreightModel?.freightModel
            ?.run{if (id!=0) id else null}
        // The same 0-to-null rule applies to both ends of the route and to province and city
        // separately. For example, a source province 3 with a city id of 0 sends StartProvinceId 3
        // and StartCityId null.
        val startProvinceId = filterFreightModel?.srcProvinceModel
            ?.run{if (id!=0) id else null}
        val startCityId = filterFreightModel?.srcCityModel
            ?.run{if (id!=0) id else null}
        val endProvinceId = filterFreightModel?.dstProvinceModel
            ?.run{if (id!=0) id else null}
        val endCityId = filterFreightModel?.dstCityModel
            ?.run{if (id!=0) id else null}
        // Vehicle type and loading type follow the same rule, read from vehicleModel and
        // barrierModel respectively.
        val vehicleTypeId = filterFreightModel?.vehicleModel
            ?.run{if (id!=0) id else null}
        val loadingTypeId = filterFreightModel?.barrierModel
            ?.run{if (id!=0) id else null}
        // PaymentTypeId is passed through as stored, without the 0-to-null mapping, so a value of
        // 0 is sent as 0.
        val paymentTypeId = filterFreightModel?.PaymentTypeId

        // Logs every outgoing filter value under Constants.TAG at error level. Any new filter
        // parameter should be added here and to the call below to keep the log complete.
        Log.e(Constants.TAG, "Size:$size Page:$page mGregorianFromDate:$dateFrom mGregorianToDate:$dateTo" +
                " PackingId:$packingId ProductId:$productId StartProvinceId:$startProvinceId" +
                " StartCityId:$startCityId EndProvinceId:$endProvinceId EndCityId:$endCityId" +
                " VehicleTypeId:$vehicleTypeId LoadingTypeId:$loadingTypeId PaymentTypeId:$paymentTypeId")
        // Fourteen positional arguments: the token, then size before page, then dates, packing,
        // product, start province and city, end province and city, vehicle type, loading type and
        // payment type. The order must match NetWorkApi.listOfAllFreights exactly, because
        // neighboring Int? parameters would accept swapped values without a compile error.
        netWorkApi.listOfAllFreights(
            "Bearer $token",
            size,
            page,
            dateFrom,
            dateTo,
            packingId,
            productId,
            startProvinceId,
            startCityId,
            endProvinceId,
            endCityId,
            vehicleTypeId,
            loadingTypeId,
            paymentTypeId
        ).enqueue(object: Callback<FreightListResponseModel> {
            override fun onResponse(
                call: Call<FreightListResponseModel>,
                response: Response<FreightListResponseModel>
            ) {
                val result = response.body()

                if (result != null) {
                    // The whole successful body is serialized back to JSON just for this log line,
                    // so the cost grows with page size.
                    Log.e(Constants.TAG, Gson().toJson(result))
                    onListOfAllFreightsData.onSuccess(result)
                } else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: FreightListResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, FreightListResponseModel::class.java)
                    } catch (e: JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 is handled by error401 with its defaults, which opens LoginActivity
                    // and finishes the calling Activity. The listener is not called in that case,
                    // so any loading indicator it controls is left as it is.
                    if (response.code() == 401)
                        error401(context)
                    else {
                        if (gsonModel != null)
                            onListOfAllFreightsData.onSuccess(gsonModel)
                        else
                            onListOfAllFreightsData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            // A network error or conversion error gives the listener the same message as the
            // Toast, so a paging caller can show it beside the list.
            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onListOfAllFreightsData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Loads the freights this driver has accepted. It uses the same listener type and the same
     * reply flow as listOfSuitableFreights; only the endpoint differs.
     */
    fun listOfAcceptedFreights(
        onListOfSuitableFreightsData: OnListOfFreightsData,
        context: Context,
        token: String
    ) {

        // Only the Authorization header is sent; there are no paging or filter arguments.
        netWorkApi.listOfAcceptedFreights(
            "Bearer $token"
        ).enqueue(object: Callback<FreightListResponseModel> {
            override fun onResponse(
                call: Call<FreightListResponseModel>,
                response: Response<FreightListResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onListOfSuitableFreightsData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: FreightListResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, FreightListResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // As in the other list calls, a 401 ends in error401 and the listener gets
                    // neither callback. Any other unparsed error gets the retry text through
                    // onFailure.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onListOfSuitableFreightsData.onSuccess(gsonModel)
                        else
                            onListOfSuitableFreightsData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onListOfSuitableFreightsData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Accepts a freight at a caller-built url, which carries the freight identity because no
     * freight id is passed separately. The reply is a StatusResponseModel, and failures are
     * reported without a message.
     */
    fun acceptFreight(
        onAcceptFreightData: OnAcceptFreightData,
        context: Context,
        url: String,
        token: String
    ) {

        // Argument order here is url first, then the header. removeBijak, changeFreightStatus and
        // removeByToken use the same order.
        netWorkApi.acceptFreight(
            url,
            "Bearer $token"
        ).enqueue(object: Callback<StatusResponseModel> {
            override fun onResponse(
                call: Call<StatusResponseModel>,
                response: Response<StatusResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onAcceptFreightData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: StatusResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, StatusResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 leaves the listener uncalled. Any other error that parses into
                    // StatusResponseModel goes to onSuccess, so callers must read the status in
                    // the model rather than rely on which callback fired.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onAcceptFreightData.onSuccess(gsonModel)
                        else
                            onAcceptFreightData.onFailure()
                    }
                }
            }

            // Shows the Toast and then calls onFailure with no argument. The listener cannot see
            // which of the two texts was shown.
            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onAcceptFreightData.onFailure()
            }
        })
    }

    /**
     * Cancels a freight at a caller-built url with a free-text comment and an optional reason
     * code. A null cancelReason is passed through unchanged, and comment must be non-null.
     */
    fun cancelFreight(
        onCancelFreightData: OnCancelFreightData,
        context: Context,
        url: String,
        token: String,
        comment: String,
        cancelReason: Int?
    ) {

        // Positional order is url, header, comment, cancelReason, matching
        // NetWorkApi.cancelFreight.
        netWorkApi.cancelFreight(
            url,
            "Bearer $token",
            comment,
            cancelReason
        ).enqueue(object: Callback<StatusResponseModel> {
            override fun onResponse(
                call: Call<StatusResponseModel>,
                response: Response<StatusResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onCancelFreightData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: StatusResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, StatusResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 redirects to login and finishes the calling Activity; a parsed error
                    // otherwise reaches onSuccess. The reply flow is the same as acceptFreight's.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onCancelFreightData.onSuccess(gsonModel)
                        else
                            onCancelFreightData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onCancelFreightData.onFailure()
            }
        })
    }

    /**
     * Fetches the signed-in driver's profile with the bearer token. The reply flow is the
     * 401-aware one used by the freight calls, with a message-less onFailure.
     */
    fun getProfile(
        onGetProfileData: OnGetProfileData,
        context: Context,
        token: String
    ) {

        netWorkApi.getProfile(
            "Bearer $token"
        ).enqueue(object: Callback<GetProfileResponseModel> {
            override fun onResponse(
                call: Call<GetProfileResponseModel>,
                response: Response<GetProfileResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetProfileData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: GetProfileResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, GetProfileResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 hands over to error401 with default flags, so context must be an
                    // Activity. Any other reply that doesn't parse into GetProfileResponseModel
                    // calls onFailure.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onGetProfileData.onSuccess(gsonModel)
                        else
                            onGetProfileData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<GetProfileResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onGetProfileData.onFailure()
            }
        })
    }

    /**
     * Moves a freight to its next status through a caller-built url; no status value is sent in
     * the request itself. The result is a ChangeStatusResponseModel, and failures carry no
     * message.
     */
    fun changeFreightStatus(
        onChangeFreightStatusData: OnChangeFreightStatusData,
        context: Context,
        url: String,
        token: String
    ) {

        netWorkApi.changeFreightStatus(
            url,
            "Bearer $token"
        ).enqueue(object: Callback<ChangeStatusResponseModel> {
            override fun onResponse(
                call: Call<ChangeStatusResponseModel>,
                response: Response<ChangeStatusResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onChangeFreightStatusData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: ChangeStatusResponseModel? = null
                    try {
                        gsonModel = Gson().fromJson(errorBody, ChangeStatusResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // Handles a 401 the same way as the other token calls: login opens and the
                    // caller's Activity finishes before either listener method could run.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onChangeFreightStatusData.onSuccess(gsonModel)
                        else
                            onChangeFreightStatusData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<ChangeStatusResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onChangeFreightStatusData.onFailure()
            }
        })
    }

    /**
     * Fetches the freight the driver is currently working on. When an error body can't be parsed,
     * the failure text is server_error rather than the retry text used by the list methods.
     */
    fun getCurrentFreight(
        onGetCurrentFreightData: OnGetCurrentFreightData,
        context: Context,
        token: String
    ) {

        // Sends only the bearer header; the server decides which freight is current.
        netWorkApi.getCurrentFreight(
            "Bearer $token"
        ).enqueue(object: Callback<CurrentFreightResponseModel> {
            override fun onResponse(
                call: Call<CurrentFreightResponseModel>,
                response: Response<CurrentFreightResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetCurrentFreightData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: CurrentFreightResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, CurrentFreightResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 goes to error401; otherwise a parsed CurrentFreightResponseModel goes
                    // to onSuccess even for an HTTP error, so callers must check its contents.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onGetCurrentFreightData.onSuccess(gsonModel)
                        else
                            onGetCurrentFreightData.onFailure(context.getString(R.string.server_error))
                    }
                }
            }

            // The same message string reaches both the Toast and onFailure, so a caller that shows
            // it again displays it twice.
            override fun onFailure(call: Call<CurrentFreightResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onGetCurrentFreightData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Fetches freights inside a map area. The area is given as latitude and longitude ranges
     * (from/to for each), plus the current zoomLevel. The bounds may be null and are passed as
     * they are, while zoomLevel is a required Float.
     */
    fun getFreightsOnMap(
        onGetFreightsOnMapData: OnGetFreightsOnMapData,
        context: Context,
        token: String,
        startLatFrom: Double?,
        startLatTo: Double?,
        startLongFrom: Double?,
        startLongTo: Double?,
        zoomLevel: Float
    ) {

        // The six values after the header go positionally as latFrom, latTo, longFrom, longTo,
        // zoom. Swapping a latitude bound with a longitude bound would still compile, since all
        // four are Double?.
        netWorkApi.getFreightsOnMap(
            "Bearer $token",
            startLatFrom,
            startLatTo,
            startLongFrom,
            startLongTo,
            zoomLevel
        ).enqueue(object: Callback<FreightsOnMapResponseModel> {
            override fun onResponse(
                call: Call<FreightsOnMapResponseModel>,
                response: Response<FreightsOnMapResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetFreightsOnMapData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: FreightsOnMapResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, FreightsOnMapResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // After a 401 the listener is not called, so a map screen waiting for data
                    // stays in its previous state while LoginActivity opens.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onGetFreightsOnMapData.onSuccess(gsonModel)
                        else
                            onGetFreightsOnMapData.onFailure()
                    }
                }
            }

            // Reports the failure with a Toast and a message-less onFailure, so the caller can
            // only retry or leave the map unchanged.
            override fun onFailure(call: Call<FreightsOnMapResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onGetFreightsOnMapData.onFailure()
            }
        })
    }

    /**
     * size comes before page, as in listOfAllFreights and in the request's query.
     */
    fun listOfArchivedFreights(
        onListOfArchivedFreightsData: OnListOfArchivedFreightsData,
        context: Context,
        token: String,
        url: String,
        size: Int?,
        page: Int? = null
    ) {

        // The archived list comes from a caller-built url followed by the header, size and page. A
        // null page is passed through to NetWorkApi as null.
        netWorkApi.listOfArchivedFreights(
            url,
            "Bearer $token",
            size,
            page
        ).enqueue(object: Callback<FreightListResponseModel> {
            override fun onResponse(
                call: Call<FreightListResponseModel>,
                response: Response<FreightListResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onListOfArchivedFreightsData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: FreightListResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, FreightListResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 redirects to login; other unparsed errors give the retry text, the
                    // same as the other paged lists.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onListOfArchivedFreightsData.onSuccess(gsonModel)
                        else
                            onListOfArchivedFreightsData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            // The message for onFailure is the one already shown in the Toast, so the caller
            // needn't show it again.
            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onListOfArchivedFreightsData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Fetches the bijak for one load. The response model is BijakModel itself rather than a
     * response wrapper, so its fields come directly from the reply. A null loadId is passed
     * through.
     */
    fun getLoadInfoByLoadId(
        onGetLoadInfoByLoadIdData: OnGetLoadInfoByLoadIdData,
        context: Context,
        token: String,
        loadId: Int?
    ) {

        // The header comes first, then loadId, unlike the url-based calls where url comes first.
        netWorkApi.getLoadInfoByLoadId(
            "Bearer $token",
            loadId
        ).enqueue(object: Callback<BijakModel> {
            override fun onResponse(
                call: Call<BijakModel>,
                response: Response<BijakModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetLoadInfoByLoadIdData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: BijakModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, BijakModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 redirects; otherwise an error body that fits BijakModel is delivered
                    // to onSuccess as if it were a bijak, so the caller has to check the fields it
                    // relies on.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onGetLoadInfoByLoadIdData.onSuccess(gsonModel)
                        else
                            onGetLoadInfoByLoadIdData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<BijakModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onGetLoadInfoByLoadIdData.onFailure()
            }
        })
    }

    /**
     * Saves a bijak with fifteen nullable fields after the token. Each city is sent both as an id
     * and as a title, and the caller must keep each pair consistent because nothing here checks
     * them against each other. Prices come from three sources, the driver, the system and the
     * user, each sent separately. A null id is passed through like any other field.
     */
    fun saveBijak(
        onSaveBijakData: OnSaveBijakData,
        context: Context,
        token: String,
        id: Int?,
        travelId: Int?,
        startPointCityId: Int?,
        startPointCityTitle: String?,
        endPointCityId: Int?,
        endPointCityTitle: String?,
        vehicleTypeId: Int?,
        productId: Int?,
        packingId: Int?,
        weight: Int?,
        priceFromDriver: Int?,
        description: String?,
        priceFromSystem: Int?,
        priceFromUser: Int?,
        loadingTypeId: Int?
    ) {

        // The arguments are positional and mostly Int?, so the order must match
        // NetWorkApi.saveBijak exactly: a swapped productId and packingId, for example, would
        // compile and send wrong data.
        netWorkApi.saveBijak(
            "Bearer $token",
            id,
            travelId,
            startPointCityId,
            startPointCityTitle,
            endPointCityId,
            endPointCityTitle,
            vehicleTypeId,
            productId,
            packingId,
            weight,
            priceFromDriver,
            description,
            priceFromSystem,
            priceFromUser,
            loadingTypeId
        ).enqueue(object: Callback<SaveBijakResponseModel> {
            override fun onResponse(
                call: Call<SaveBijakResponseModel>,
                response: Response<SaveBijakResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onSaveBijakData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: SaveBijakResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, SaveBijakResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 opens LoginActivity and finishes the caller without notifying the
                    // listener; other errors follow the parse-then-onSuccess rule.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onSaveBijakData.onSuccess(gsonModel)
                        else
                            onSaveBijakData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<SaveBijakResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onSaveBijakData.onFailure()
            }
        })
    }

    /**
     * Deletes a bijak addressed by a caller-built url, sending the url first and then the bearer
     * header.
     */
    fun removeBijak(
        onRemoveBijakData: OnRemoveBijakData,
        context: Context,
        url: String,
        token: String
    ) {

        netWorkApi.removeBijak(
            url,
            "Bearer $token"
        ).enqueue(object: Callback<RemoveBijakResponseModel> {
            override fun onResponse(
                call: Call<RemoveBijakResponseModel>,
                response: Response<RemoveBijakResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onRemoveBijakData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: RemoveBijakResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, RemoveBijakResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // The same 401 rule as saveBijak, so a screen that removes a bijak is finished
                    // if the token is rejected.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onRemoveBijakData.onSuccess(gsonModel)
                        else
                            onRemoveBijakData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<RemoveBijakResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onRemoveBijakData.onFailure()
            }
        })
    }

    /**
     * Sends one position fix read from saveLocationDataModel. Named arguments are used, so the
     * order here doesn't matter, but the names must match NetWorkApi's parameter names Latitude
     * and Longitude exactly.
     */
    fun saveLocation(
        onSaveLocationData: OnSaveLocationData,
        context: Context,
        token: String,
        saveLocationDataModel: SaveLocationDataModel
    ) {

        netWorkApi.saveLocation(
            token = "Bearer $token",
            Latitude = saveLocationDataModel.latitude,
            Longitude = saveLocationDataModel.longitude
        ).enqueue(object: Callback<SaveLocationResponseModel> {
            override fun onResponse(
                call: Call<SaveLocationResponseModel>,
                response: Response<SaveLocationResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onSaveLocationData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: SaveLocationResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, SaveLocationResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 redirects to login even if this was a periodic update. context must be
                    // an Activity, because error401 is called with its default
                    // finishCurrentActivity.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onSaveLocationData.onSuccess(gsonModel)
                        else
                            onSaveLocationData.onFailure()
                    }
                }
            }

            // The Toast and the message-less onFailure fire for every failed fix, so frequent
            // callers show one Toast per failure.
            override fun onFailure(call: Call<SaveLocationResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onSaveLocationData.onFailure()
            }
        })
    }

    /**
     * Fetches the driver's credit using the same reply flow as getProfile, except for the flags
     * used on 401.
     */
    fun getUserCredit(
        onGetUserCreditData: OnGetUserCreditData,
        context: Context,
        token: String
    ) {

        netWorkApi.getUserCredit(
            "Bearer $token"
        ).enqueue(object: Callback<GetUserCreditResponseModel> {
            override fun onResponse(
                call: Call<GetUserCreditResponseModel>,
                response: Response<GetUserCreditResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetUserCreditData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: GetUserCreditResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, GetUserCreditResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    if (response.code() == 401)
                        // justFinish is false here, and the current Activity is still finished
                        // because finishCurrentActivity keeps its default true.
                        error401(context, false)
                    else
                    {
                        if (gsonModel != null)
                            onGetUserCreditData.onSuccess(gsonModel)
                        else
                            onGetUserCreditData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<GetUserCreditResponseModel>, t: Throwable) {

                if (t is IOException)
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                onGetUserCreditData.onFailure()
            }
        })
    }

    /**
     * Sends the installed version name so the server can answer whether a newer version exists.
     * Failures carry a message.
     */
    fun getLatestVersion(
        onGetLatestVersionData: OnGetLatestVersionData,
        context: Context,
        token: String
    ) {

        // If the app's own package cannot be found, Constants.versionName is sent in place of the
        // real version.
        val installedVersionName: String = try {
            // Flags 0 request only the basic PackageInfo; versionName is read from the app's own
            // package.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // The stack trace is only printed, so the request proceeds with the fallback value
            // rather than failing.
            e.printStackTrace()
            Constants.versionName
        }

        netWorkApi.getLatestVersion(
            "Bearer $token",
            installedVersionName
        ).enqueue(object: Callback<GetLatestVersionResponseModel> {
            override fun onResponse(
                call: Call<GetLatestVersionResponseModel>,
                response: Response<GetLatestVersionResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetLatestVersionData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: GetLatestVersionResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, GetLatestVersionResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // A 401 goes to error401 with its defaults. Any other unparsed reply calls
                    // onFailure with the retry text.
                    if (response.code() == 401)
                        error401(context)
                    else
                    {
                        if (gsonModel != null)
                            onGetLatestVersionData.onSuccess(gsonModel)
                        else
                            onGetLatestVersionData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            // The Toast text and the listener's message are the same string, chosen by whether t
            // is an IOException.
            override fun onFailure(call: Call<GetLatestVersionResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onGetLatestVersionData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Re-sends the device block, including the current firebaseToken, for the signed-in user. The
     * bearer token is read from preferences here rather than passed in, so a caller only needs a
     * Context. This method shows no Toasts and has no 401 check: every outcome reaches the
     * listener, either as data or as a message.
     */
    fun saveFCMToken(
        onSaveFCMTokenData: OnSaveFCMTokenData,
        context: Context
    ) {

        val manager = ShareprefrenceManager(context)

        // Read once when the call is made; a token stored after this point is not used by this
        // request.
        val token = manager.token

        // The positional order after the header matches login's device arguments, and getUUID may
        // persist a new UUID as a side effect.
        netWorkApi.saveFCMToken(
            "Bearer $token",
            context.getString(R.string.mobile_str),
            "Android",
            Build.VERSION.RELEASE,
            getUUID(context),
            manager.firebaseToken,
            1,
            generateClientId(context)
        ).enqueue(object: Callback<SaveFCMTokenResponseModel> {
            override fun onResponse(
                call: Call<SaveFCMTokenResponseModel>,
                response: Response<SaveFCMTokenResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onSaveFCMTokenData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: SaveFCMTokenResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, SaveFCMTokenResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        // Malformed JSON returns early with the server error text and no Toast, so
                        // the caller decides whether to tell the user.
                        onSaveFCMTokenData.onFailure(context.getString(R.string.server_error))
                        return
                    }

                    // A parsed error body counts as data and reaches onSuccess; a null or missing
                    // body gives the retry text.
                    if (gsonModel != null)
                        onSaveFCMTokenData.onSuccess(gsonModel)
                    else
                        onSaveFCMTokenData.onFailure(context.getString(R.string.retry))
                }
            }

            override fun onFailure(call: Call<SaveFCMTokenResponseModel>, t: Throwable) {

                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                // No Toast is shown here, unlike the other methods, so the failure is visible only
                // if the listener acts on errorMsg.
                onSaveFCMTokenData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Fetches the feedback options for rating an owner. On 401 it redirects without finishing the
     * caller and still tells the listener, so the screen can reset itself.
     */
    fun getRateOwnerFeedback(
        onGetRateOwnerFeedbackData: OnGetRateOwnerFeedbackData,
        context: Context,
        token: String
    ) {
        netWorkApi.getRateOwnerFeedback(
            "Bearer $token"
        ).enqueue(object: Callback<GetRateOwnerFeedbackResponseModel> {
            override fun onResponse(
                call: Call<GetRateOwnerFeedbackResponseModel>,
                response: Response<GetRateOwnerFeedbackResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onGetRateOwnerFeedbackData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: GetRateOwnerFeedbackResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, GetRateOwnerFeedbackResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    if (response.code() == 401) {
                        // finishCurrentActivity is false, so the Activity cast inside error401 is
                        // skipped and context may be any Context that can start activities.
                        error401(context, true, false)
                        // The listener is notified right after LoginActivity is started, so the
                        // caller can close a dialog or stop a spinner. A 401 is the only case here
                        // that reaches onFailure with a reply in hand.
                        onGetRateOwnerFeedbackData.onFailure(context.getString(R.string.retry))
                    }
                    else
                    {
                        if (gsonModel != null)
                            onGetRateOwnerFeedbackData.onSuccess(gsonModel)
                        else
                            onGetRateOwnerFeedbackData.onFailure(context.getString(R.string.retry))
                    }
                }
            }

            override fun onFailure(call: Call<GetRateOwnerFeedbackResponseModel>, t: Throwable) {
                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onGetRateOwnerFeedbackData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Submits a rating, an optional note, a list of chosen feedback ids and the movement id. The
     * bearer token is read from preferences, not passed in, so a caller needs only a Context. All
     * values are nullable and are sent as they are, including a null feedbackIds list.
     */
    fun saveFeedback(
        onSaveFeedbackData: OnSaveFeedbackData,
        context: Context,
        feedbackRate: Int?,
        note: String?,
        feedbackIds: List<Int>?,
        movementsId: Int?
    ) {
        val manager = ShareprefrenceManager(context)

        val token = manager.token

        netWorkApi.saveFeedback(
            "Bearer $token",
            feedbackRate,
            note,
            feedbackIds,
            movementsId
        ).enqueue(object: Callback<SaveFeedbackResponseModel> {
            override fun onResponse(
                call: Call<SaveFeedbackResponseModel>,
                response: Response<SaveFeedbackResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onSaveFeedbackData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: SaveFeedbackResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, SaveFeedbackResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    // Same 401 handling as getRateOwnerFeedback: login opens, the caller stays
                    // alive and onFailure receives the retry text.
                    if (response.code() == 401) {
                        error401(context, true, false)
                        onSaveFeedbackData.onFailure(context.getString(R.string.retry))
                    }
                    else
                    {
                        if (gsonModel != null) {
                            onSaveFeedbackData.onSuccess(gsonModel)
                        }
                        else {
                            // Unlike the other methods, an unparsed error here shows a Toast as
                            // well, so the user sees the retry text once here and again only if
                            // the listener shows its message.
                            Toast.makeText(context, context.getString(R.string.retry), Toast.LENGTH_SHORT).show()
                            onSaveFeedbackData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            // A transport failure shows its own Toast and passes the same text to onFailure.
            override fun onFailure(call: Call<SaveFeedbackResponseModel>, t: Throwable) {
                val errorMsg =
                    if (t is IOException) context.getString(R.string.check_network_connection)
                    else context.getString(R.string.server_error)

                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()

                onSaveFeedbackData.onFailure(errorMsg)
            }
        })
    }

    /**
     * Calls a caller-built url with the bearer token and returns a StatusResponseModel. It is the
     * only method that reports a network failure through onSuccess.
     */
    fun removeByToken(
        onRemoveByTokenData: OnRemoveByTokenData,
        context: Context,
        token: String,
        url: String
    ) {
        netWorkApi.removeByToken(
            url,
            "Bearer $token"
        ).enqueue(object: Callback<StatusResponseModel> {
            override fun onResponse(
                call: Call<StatusResponseModel>,
                response: Response<StatusResponseModel>
            ) {

                val result = response.body()

                if (result != null)
                    onRemoveByTokenData.onSuccess(result)
                else {
                    val errorBody = response.errorBody()?.string()
                    var gsonModel: StatusResponseModel? = null
                    try {
                        gsonModel =
                            Gson().fromJson(errorBody, StatusResponseModel::class.java)
                    }
                    catch (e : JsonSyntaxException) {
                        Log.e("JSONException",e.toString())
                        Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    }

                    if (response.code() == 401)
                        // justFinish is false and the calling Activity is finished, the same
                        // combination getUserCredit uses.
                        error401(context, false)
                    else
                    {
                        if (gsonModel != null)
                            onRemoveByTokenData.onSuccess(gsonModel)
                        else
                            onRemoveByTokenData.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {

                // Because the IOException case calls onSuccess, OnRemoveByTokenData.onSuccess must
                // recognise the "444" value in the model to tell a connection loss from a real
                // server reply.
                if (t is IOException) {
                    Toast.makeText(context, context.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()

                    // a network failure is reported as a special "444" result
                    onRemoveByTokenData.onSuccess(StatusResponseModel(false, "444"))
                }
                else {
                    // Only Throwables other than IOException reach onFailure, for example a reply
                    // that could not be converted.
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                    onRemoveByTokenData.onFailure()
                }
            }
        })
    }

    /**
     * Builds a client id from the setting keyed by Settings.Secure.ANDROID_ID, keeping at most its
     * first 22 characters and adding the prefix "android_". A 16-character id is kept whole and
     * gives a 24-character result. A 30-character id is cut to 22 characters, which gives 30
     * characters in all, so the result never exceeds 30 characters.
     */
    fun generateClientId(context: Context): String {
        var driverMQTTClientID: String = Settings.System.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        if (driverMQTTClientID.length > 22)
            driverMQTTClientID = driverMQTTClientID.substring(0, 22)
        return "android_$driverMQTTClientID"
    }

    /**
     * Returns an install-wide random UUID, creating it on first use. The first call stores a new
     * random UUID in preferences. Later calls return the stored string unchanged until that stored
     * value is removed, so register, login and saveFCMToken send the same id.
     */
    fun getUUID(context: Context): String {

        val manager = ShareprefrenceManager(context)

        var uuid: String? = manager.getUUIDValue()

        // Only a null value triggers creation, so any non-null stored string is returned exactly
        // as stored.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            manager.setUUIDValue(uuid)
        }

        return uuid
    }

    /**
     * Sends the user to LoginActivity after a 401. The Intent carries justFinish as a boolean
     * extra. With finishCurrentActivity true, context must be an Activity, or the cast throws
     * ClassCastException; the getRateOwnerFeedback and saveFeedback paths pass false to avoid that
     * requirement.
     */
    fun error401(context: Context, justFinish: Boolean = true, finishCurrentActivity: Boolean = true) {
        val intent = Intent(context, LoginActivity::class.java)
        // With CLEAR_TOP, if a LoginActivity already exists in the task, the activities above it
        // are removed and that instance receives the Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NEW_TASK lets startActivity work when context is not an Activity, which matters on the
        // paths that pass finishCurrentActivity false.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("justFinish", justFinish)
        context.startActivity(intent)
        if (finishCurrentActivity)
            (context as Activity).finish()
    }

    /**
     * Used by register. onSuccess receives either the normal reply or a parsed error body, and
     * onFailure carries no reason.
     */
    interface OnRegisterData{
        fun onSuccess(data: RegisterResponseModel)
        fun onFailure()
    }

    /**
     * Used by getToken. Because a parsed error body also arrives through onSuccess, the model must
     * be checked before a token is used.
     */
    interface OnGetTokenData{
        fun onSuccess(data: GetTokenResponseModel)
        fun onFailure()
    }

    /**
     * Used by login, with the same delivery rules as OnRegisterData.
     */
    interface OnLoginData{
        fun onSuccess(data: LoginResponseModel)
        fun onFailure()
    }

    /**
     * Used by listOfElements for whatever list the caller's url points at.
     */
    interface OnElementsListData{
        fun onSuccess(data: ElementsListResponseModel)
        fun onFailure()
    }

    /**
     * Shared by listOfSuitableFreights, listOfAllFreights and listOfAcceptedFreights. onFailure
     * receives either the retry text or the network or server error text already shown in a Toast,
     * but is never called on a 401.
     */
    interface OnListOfFreightsData{
        fun onSuccess(data: FreightListResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Used by acceptFreight. onFailure has no message, and a 401 calls neither method.
     */
    interface OnAcceptFreightData{
        fun onSuccess(data: StatusResponseModel)
        fun onFailure()
    }

    /**
     * Used by cancelFreight, with the same rules as OnAcceptFreightData.
     */
    interface OnCancelFreightData{
        fun onSuccess(data: StatusResponseModel)
        fun onFailure()
    }

    /**
     * Used by getProfile. Neither method runs after a 401, because the caller is finished.
     */
    interface OnGetProfileData{
        fun onSuccess(data: GetProfileResponseModel)
        fun onFailure()
    }

    /**
     * Used by changeFreightStatus, with a message-less onFailure.
     */
    interface OnChangeFreightStatusData{
        fun onSuccess(data: ChangeStatusResponseModel)
        fun onFailure()
    }

    /**
     * Used by getCurrentFreight. Its onFailure message is the server error text or the network
     * text, never the retry text.
     */
    interface OnGetCurrentFreightData{
        fun onSuccess(data: CurrentFreightResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Used by getFreightsOnMap. onFailure has no message.
     */
    interface OnGetFreightsOnMapData{
        fun onSuccess(data: FreightsOnMapResponseModel)
        fun onFailure()
    }

    /**
     * Used by listOfArchivedFreights. It has the same shape as OnListOfFreightsData but is a
     * separate type, so the two can't be swapped.
     */
    interface OnListOfArchivedFreightsData{
        fun onSuccess(data: FreightListResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Used by getLoadInfoByLoadId. onSuccess receives the bijak itself, or an error body parsed
     * into BijakModel.
     */
    interface OnGetLoadInfoByLoadIdData{
        fun onSuccess(data: BijakModel)
        fun onFailure()
    }

    /**
     * Used by saveBijak. Only the Toast shows why a save failed.
     */
    interface OnSaveBijakData{
        fun onSuccess(data: SaveBijakResponseModel)
        fun onFailure()
    }

    /**
     * Used by removeBijak, with a message-less onFailure.
     */
    interface OnRemoveBijakData{
        fun onSuccess(data: RemoveBijakResponseModel)
        fun onFailure()
    }

    /**
     * Used by saveLocation. Neither method runs after a 401.
     */
    interface OnSaveLocationData{
        fun onSuccess(data: SaveLocationResponseModel)
        fun onFailure()
    }

    /**
     * Used by getUserCredit, which finishes the caller on 401 with justFinish false.
     */
    interface OnGetUserCreditData{
        fun onSuccess(data: GetUserCreditResponseModel)
        fun onFailure()
    }

    /**
     * Used by getLatestVersion. The String passed to onFailure is a user-facing message that has
     * already been shown in a Toast.
     */
    interface OnGetLatestVersionData{
        fun onSuccess(data: GetLatestVersionResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Used by saveFCMToken. It is the only listener whose failure message is never shown by this
     * class, so the caller decides whether to display it.
     */
    interface OnSaveFCMTokenData{
        fun onSuccess(data: SaveFCMTokenResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Used by getRateOwnerFeedback. onFailure also runs on a 401, after LoginActivity has been
     * started.
     */
    interface OnGetRateOwnerFeedbackData{
        fun onSuccess(data: GetRateOwnerFeedbackResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Used by saveFeedback, with the same 401 behavior as OnGetRateOwnerFeedbackData.
     */
    interface OnSaveFeedbackData{
        fun onSuccess(data: SaveFeedbackResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Used by removeByToken. onSuccess also receives a connection loss, as a model built locally
     * with false and "444".
     */
    interface OnRemoveByTokenData{
        fun onSuccess(data: StatusResponseModel)
        fun onFailure()
    }
}
