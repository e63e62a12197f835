/*
 * Callbacks to reject, accept or start a ServerFreightModel request; the accepted-freights list
 * passes one implementation to its adapter.
 */
package com.pelvodex.driverapp.utils

import com.pelvodex.driverapp.model.ServerFreightModel

interface RequestActionInterface {

    fun rejectRequest(requestmodel: ServerFreightModel)
    fun acceptRequest(requestmodel: ServerFreightModel)
    fun startRequest(requestmodel: ServerFreightModel)

}
