/*
 * Gson payment response wrapper whose only field is the nullable OrderDetails object.
 */
package com.dalnedor.data.retrofit.response.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Order {
    @SerializedName("OrderDetails")
    @Expose
    var orderDetails: OrderDetails? = null
}
