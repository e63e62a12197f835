package com.pelvodex.driverapp.model

/**
 * The waybill (bijak) of a freight, as the backend returns it for a load id and as the form of
 * saveBijak sends it back. Every field may be missing, so each is nullable.
 */
data class BijakModel(
    var id: Int? = null,
    var travelId: Int? = null,
    var startPointCityId: Int? = null,
    var startPointCityTitle: String? = null,
    var endPointCityId: Int? = null,
    var endPointCityTitle: String? = null,
    var vehicleTypeId: Int? = null,
    var productId: Int? = null,
    var packingId: Int? = null,
    var weight: Int? = null,
    var priceFromDriver: Int? = null,
    var description: String? = null,
    var priceFromSystem: Int? = null,
    var priceFromUser: Int? = null,
    var loadingTypeId: Int? = null
)
