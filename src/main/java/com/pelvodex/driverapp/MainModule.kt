/*
 * Builds the app's dependency graph for Koin: a Retrofit NetWorkApi that runs on an OkHttp client
 * using the platform's default TLS trust, one shared DataRepository, and a new instance of each
 * view model on every request. Koin resolves each get() by type, so the web service is built
 * lazily on first need, after Koin has started and loaded its properties.
 */
package com.pelvodex.driverapp

import com.android.freight.viewmodel.GetTokenViewModel
import com.android.freight.viewmodel.LoginViewModel
import com.android.freight.viewmodel.RegisterViewModel
import com.pelvodex.driverapp.repository.DataRepository
import com.pelvodex.driverapp.viewmodel.AcceptFreightViewModel
import com.pelvodex.driverapp.viewmodel.CancelFreightViewModel
import com.pelvodex.driverapp.viewmodel.ChangeFreightStatusViewModel
import com.pelvodex.driverapp.viewmodel.GetCurrentFreightViewModel
import com.pelvodex.driverapp.viewmodel.GetFreightsOnMapViewModel
import com.pelvodex.driverapp.viewmodel.GetLatestVersionViewModel
import com.pelvodex.driverapp.viewmodel.GetLoadInfoByLoadIdViewModel
import com.pelvodex.driverapp.viewmodel.GetProfileViewModel
import com.pelvodex.driverapp.viewmodel.GetRateOwnerFeedbackViewModel
import com.pelvodex.driverapp.viewmodel.GetUserCreditViewModel
import com.pelvodex.driverapp.viewmodel.ListOfAcceptedFreightsViewModel
import com.pelvodex.driverapp.viewmodel.ListOfAllFreightsViewModel
import com.pelvodex.driverapp.viewmodel.ListOfArchivedFreightsViewModel
import com.pelvodex.driverapp.viewmodel.ListOfElementsViewModel
import com.pelvodex.driverapp.viewmodel.ListOfSuitableFreightsViewModel
import com.pelvodex.driverapp.viewmodel.RemoveByTokenViewModel
import com.pelvodex.driverapp.viewmodel.SaveBijakViewModel
import com.pelvodex.driverapp.viewmodel.SaveFCMTokenViewModel
import com.pelvodex.driverapp.viewmodel.SaveFeedbackViewModel
import com.pelvodex.driverapp.viewmodel.SaveLocationViewModel

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import org.koin.core.context.GlobalContext
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reads the base URL from the Koin property "backend_url" and uses the built-in default when it is
 * absent, so Koin must already be started before this runs; Retrofit requires the base URL to end
 * with a slash.
 */
fun createWebService(): NetWorkApi {
    val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(GlobalContext.get().koin.getProperty("backend_url", "https://backend.example/"))

    return retrofit
        .client(getOkHttpClient().build())
        .build().create(NetWorkApi::class.java)
}

/**
 * Returns an unbuilt builder so a caller can add options before build(). Any checked exception
 * from trust-store or TLS setup is rethrown unchecked, so the failure surfaces in the Koin
 * definition that calls this.
 */
fun getOkHttpClient(): OkHttpClient.Builder {
    try {
        // Use the platform's default trust manager so server certificates are validated
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast picks the KeyStore overload of init, and a null key store makes the factory
        // load the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())

        val sslSocketFactory = sslContext.socketFactory

        val builder = OkHttpClient.Builder()
        // OkHttp takes the X509TrustManager alongside the socket factory to check certificate
        // chains; the first trust manager is cast to that type, and any other type throws a
        // ClassCastException that the catch below wraps.
        builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)

        return builder
    } catch (e: Exception) {
        throw RuntimeException(e)
    }

}

val mainModule = module {
    // Created once and shared; get() resolves its argument by type from this module's definitions,
    // whatever their order.
    single { DataRepository(get()) }
    single { createWebService() }
    // Factories give each caller a new view model, so no view model state is shared between
    // callers.
    factory { RegisterViewModel(get()) }
    factory { GetTokenViewModel(get()) }
    factory { LoginViewModel(get()) }
    factory { ListOfElementsViewModel(get()) }
    factory { ListOfAllFreightsViewModel(get()) }
    factory { AcceptFreightViewModel(get()) }
    factory { ListOfAcceptedFreightsViewModel(get()) }
    factory { CancelFreightViewModel(get()) }
    factory { ListOfSuitableFreightsViewModel(get()) }
    factory { GetProfileViewModel(get()) }
    factory { ChangeFreightStatusViewModel(get()) }
    factory { GetCurrentFreightViewModel(get()) }
    factory { GetFreightsOnMapViewModel(get()) }
    factory { ListOfArchivedFreightsViewModel(get()) }
    factory { SaveBijakViewModel(get()) }
    factory { GetLoadInfoByLoadIdViewModel(get()) }
    factory { SaveLocationViewModel(get()) }
    factory { GetUserCreditViewModel(get()) }
    factory { GetLatestVersionViewModel(get()) }
    factory { SaveFCMTokenViewModel(get()) }
    factory { GetRateOwnerFeedbackViewModel(get()) }
    factory { SaveFeedbackViewModel(get()) }
    factory { RemoveByTokenViewModel(get()) }
}
