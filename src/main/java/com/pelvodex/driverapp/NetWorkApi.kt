/*
 * Declares the backend's HTTP endpoints as a Retrofit service, with paths resolved against the
 * base URL of the Retrofit instance that implements it. POST calls that carry data are
 * form-encoded from @Field parameters, and GET filters use @Query; Retrofit leaves null values of
 * either out of the request. Authenticated calls take the whole Authorization header value from
 * the caller. Several methods take an encoded @Path for the entire relative route, so one method
 * can serve multiple server routes that return the same response shape.
 */
package com.pelvodex.driverapp

import com.pelvodex.driverapp.model.BijakModel
import com.pelvodex.driverapp.model.ChangeStatusResponseModel
import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.model.ElementsListResponseModel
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
import com.pelvodex.driverapp.model.SaveLocationResponseModel
import com.pelvodex.driverapp.model.StatusResponseModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method returns a Call that sends nothing until it is executed or enqueued, and a Call can
 * run only once.
 */
interface NetWorkApi {

//////////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * Sends only the phone number and carries no Authorization header.
     */
    @POST("auth/user/gettoken")
    fun getToken(
        @Field("phone") phone: String
        ):Call<GetTokenResponseModel>

//////////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * Sends the phone and the token together with the device fields. tokenType is nullable, so a
     * null value drops that field from the form.
     */
    @POST("auth/login")
    fun login(
        @Field("phone") phone: String,
        @Field("token") token: String,
        @Field("device") device: String,
        @Field("OS") OS: String,
        @Field("OSVersion") OSVersion: String,
        @Field("identity") identity: String,
        @Field("fcmToken") fcmToken: String,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String

        ) : Call<LoginResponseModel>

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * The form field named token carries the fcmToken parameter here, while login sends token and
     * fcmToken as separate fields.
     */
    @POST("auth/user/registerdriver")
    fun register(
        @Field("FirstName") FirstName: String?,
        @Field("LastName") LastName: String?,
        @Field("NationalCode") nationalCode: String?,
        @Field("PhoneNumber") PhoneNumber: String?,
        @Field("VehicleTypeId") VehicleTypeId: Int?,
        @Field("LoadingTypeId") LoadingTypeId: Int?,
        @Field("Plaque") Plaque: String,
        @Field("PlaqueSerial") PlaqueSerial: Int?,
        @Field("device") device: String,
        @Field("OS") OS: String,
        @Field("OSVersion") OSVersion: String,
        @Field("identity") identity: String,
        @Field("token") fcmToken: String,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String

    ) : Call<RegisterResponseModel>

///////////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * Nullable fields that are null, id included, are left out of the form, so the server sees
     * only the values supplied.
     */
    @POST("Client/Bijak/Save")
    fun saveBijak(
        @Header("Authorization") token: String,
        @Field("id") id: Int?,
        @Field("TravelId") TravelId: Int?,
        @Field("StartPointCityId") StartPointCityId: Int?,
        @Field("StartPointCityTitle") StartPointCityTitle: String?,
        @Field("EndPointCityId") EndPointCityId: Int?,
        @Field("EndPointCityTitle") EndPointCityTitle: String?,
        @Field("VehicleTypeId") VehicleTypeId: Int?,
        @Field("ProductId") ProductId: Int?,
        @Field("PackingId") PackingId: Int?,
        @Field("Weight") Weight: Int?,
        @Field("PriceFromDriver") PriceFromDriver: Int?,
        @Field("Description") Description: String?,
        @Field("PriceFromSystem") PriceFromSystem: Int?,
        @Field("PriceFromUser") PriceFromUser: Int?,
        @Field("LoadingTypeId") LoadingTypeId: Int?


): Call<SaveBijakResponseModel>

////////GET

    @GET("{url}")
    fun listOfElements(
        @Path(value = "url", encoded = true) url: String,
        @Query("ProvinceId") ProvinceId: String? = null,
        @Query("CountryId") CountryId: String? = "1"
    ): Call<ElementsListResponseModel>

////////GET

    @GET("Client/Bijak/GetLoadInfoByLoadId")
    fun getLoadInfoByLoadId(
        @Header("Authorization") token: String,
        @Query("LoadId") LoadId: Int?

    ): Call<BijakModel>


////////GET

    @GET("driver/load/salon")
    fun listOfAllFreights(
    @Header("Authorization") token: String,
    @Query("Size") Size: Int?,
    @Query("Page") Page: Int? = null,
    @Query("LoadingDateFrom") LoadingDateFrom: String? = null,
    @Query("LoadingDateTo") LoadingDateTo: String? = null,
    @Query("PackingId") PackingId: Int? = null,
    @Query("ProductId") ProductId: Int? = null,
    @Query("StartProvinceId") StartProvinceId: Int? = null,
    @Query("StartCityId") StartCityId: Int? = null,
    @Query("EndProvinceId") EndProvinceId: Int? = null,
    @Query("EndCityId") EndCityId: Int? = null,
    @Query("VehicleTypeId") VehicleTypeId: Int? = null,
    @Query("LoadingTypeId") LoadingTypeId: Int? = null,
    @Query("PaymentTypeId") PaymentTypeId: Int? = null): Call<FreightListResponseModel>


    /**
     * Takes no filters beyond the Authorization header, unlike the salon listing with its many
     * optional queries.
     */
    @GET("driver/load/SalonForMe")
    fun listOfSuitableFreights(
    @Header("Authorization") token: String

    ): Call<FreightListResponseModel>

    /**
     * Accepted freights for later, requested with only the Authorization header.
     */
    @GET("driver/load/Later")
    fun listOfAcceptedFreights(
    @Header("Authorization") token: String): Call<FreightListResponseModel>

    /**
     * With encoded = true, slashes in url stay unescaped, so the caller passes a whole relative
     * path. Page defaults to null and is then omitted, leaving only Size.
     */
    @GET("{url}")
    fun listOfArchivedFreights(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String,
        @Query("Size") Size: Int?,
        @Query("Page") Page: Int? = null

    ): Call<FreightListResponseModel>

////////GET

    @GET("driver/profile/getprofile")
    fun getProfile(
        @Header("Authorization") token: String
    ): Call<GetProfileResponseModel>

////////GET

    @GET("admin/credit/usercredit")
    fun getUserCredit(
        @Header("Authorization") token: String

    ): Call<GetUserCreditResponseModel>

////////GET

    @GET("driver/load/map")
    fun getFreightsOnMap(
        @Header("Authorization") token: String,
        @Query("StartLatFrom") StartLatFrom: Double? = null,
        @Query("StartLatTo") StartLatTo: Double? = null,
        @Query("StartLongFrom") StartLongFrom: Double? = null,
        @Query("StartLongTo") StartLongTo: Double? = null,
        @Query("MapZoom") MapZoom: Float? = null): Call<FreightsOnMapResponseModel>

////////GET

    @GET("client/feedback/lookup")
    fun getRateOwnerFeedback(
        @Header("Authorization") token: String

    ): Call<GetRateOwnerFeedbackResponseModel>

////////GET

    @GET("driver/load/current")
    fun getCurrentFreight(
        @Header("Authorization") token: String

    ): Call<CurrentFreightResponseModel>

////////GET

    @GET("admin/softwareversion/latestdriver")
    fun getLatestVersion(
        @Header("Authorization") token: String,
        @Query("version") version: String

    ): Call<GetLatestVersionResponseModel>

///////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * FeedbackIds is a list, so Retrofit writes one pair per element: [2, 5] becomes
     * FeedbackIds=2&FeedbackIds=5. A null list sends no pair at all.
     */
    @POST("enduser/load/savefeedback")
    fun saveFeedback(
        @Header("Authorization") token: String,
        @Field("Rate") Rate: Int?,
        @Field("Comment") Comment: String?,
        @Field("FeedbackIds") FeedbackIds: List<Int>?,
        @Field("LoadId") LoadId: Int?

    ): Call<SaveFeedbackResponseModel>

///////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * Sends the same device fields as login under the current Authorization header, with the FCM
     * token in the field named token.
     */
    @POST("auth/device/save")
    fun saveFCMToken(
        @Header("Authorization") token: String,
        @Field("device") device: String,
        @Field("OS") OS: String,
        @Field("OSVersion") OSVersion: String,
        @Field("identity") identity: String,
        @Field("token") fcmToken: String,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String

    ): Call<SaveFCMTokenResponseModel>

///////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * A null coordinate is omitted from the form rather than sent as zero.
     */
    @POST("driver/location/save")
    fun saveLocation(
        @Header("Authorization") token: String,
        @Field("Latitude") Latitude: Double?,
        @Field("Longitude") Longitude: Double?

    ): Call<SaveLocationResponseModel>


///////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    /**
     * The caller picks the cancel route through the encoded path. comment is a non-null String, so
     * it is always sent, even when empty.
     */
    @POST("{url}")
    fun cancelFreight(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String,
        @Field("comment") comment: String,
        @Field("id") id: Int?

        ): Call<StatusResponseModel>

////////POST

    @POST("{url}")
    fun changeFreightStatus(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String

        ): Call<ChangeStatusResponseModel>

////////POST

    @FormUrlEncoded
    @Headers(
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded")
    @POST("{url}")
    fun removeByToken(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String,
        @Field("nothing") nothing: String = ""

        ): Call<StatusResponseModel>

    /**
     * Has no form encoding or fields, so the POST carries no body parameters, and the freight is
     * identified only by the path the caller builds.
     */
    @POST("{url}")
    fun acceptFreight(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String

        ): Call<StatusResponseModel>

////////POST

    @POST("{url}")
    fun removeBijak(
        @Path(value = "url", encoded = true) url: String,
        @Header("Authorization") token: String

        ): Call<RemoveBijakResponseModel>



}
