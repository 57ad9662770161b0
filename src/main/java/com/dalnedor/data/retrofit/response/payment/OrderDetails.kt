package com.dalnedor.data.retrofit.response.payment

/**
 * The OrderDetails object of Order. Nothing reads its content.
 */
class OrderDetails
