/*
 * Picks the product implementation by exact application id, falling back to DefaultProduct.
 */
package com.talbeto.android.app.manager

object ProductFactory {
    fun createProduct(applicationId: String): IProduct {
        return when (applicationId) {
            "com.talbeto.android.app" -> HddProduct()
            else -> DefaultProduct()
        }
    }
}
