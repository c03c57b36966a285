/*
 * Holds one order's patient, insurance, lab, service and display-flag values as a single mutable
 * record that can be written through Java serialization.
 */
package com.melmenix.ltcniclphlebio.model

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and any field
 * can be filled in later; strings start empty and Int flags start at 0. The generated equals,
 * hashCode and copy use all properties, so changing a var also changes the hash. A copy shares the
 * same progressNotes list object, which is nullable even though it defaults to an empty ArrayList.
 */
data class Order(
    var orderId: String = "",
    var serviceDate: String = "",
    var patientName: String ="",
    var patientPhone: String = "",
    var clientName: String = "",
    var address: String = "",
    var currentStatus: String = "",
    var statusDate: String = "",
    var distance: String = "",
    var orderCode: String = "",
    var status: String = "",
    var patientDob: String = "",
    var patientGender: String = "",
    var patientId: String = "",
    var patientNotes: String = "",
    var ssn: String = "",
    var room: String = "",
    var primeInsuranceName: String = "",
    var primeInsuranceId: String = "",
    var secondInsuranceName: String = "",
    var secondInsuranceId: String = "",
    var facilityName: String = "",
    var serviceName: String = "",
    var dxCode: String = "",
    var testTube: String = "",
    var fasting: String = "",
    var notes: String = "",
    var warningstatus: Int = 0,
    var laboratory: String = "",
    var labTest: String = "",
    var warning: String = "",
    var urgency: String = "",
    var zplURL: String = "",
    var drawtimepicture: Int = 0,
    var drawTime: String = "",
    var ccInfo: String = "",
    var progressNotes: ArrayList<String>? = ArrayList(),
    var elapsed_time: String = "",
    var stat_order: Int = 0,
    var barcodeprinting: Int = 0,
    var showcameraicon: Int = 0,
    var techattachmentimageicon: Int = 0,
    var transferclientlevel: Int = 0,
    var delivertolabatorderlevel: Int = 0,
    var hidemessagelinkinapp: Int = 0,
): Serializable
