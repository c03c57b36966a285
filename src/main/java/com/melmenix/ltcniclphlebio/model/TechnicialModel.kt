package com.melmenix.ltcniclphlebio.model

/**
 * One technician from the available-technician list: the id sent with a transfer and the name
 * shown in the transfer spinner.
 */
class TechnicialModel(var tech_id: String, var tech_name: String)
