package com.melmenix.ltcniclphlebio.model.dex;

/**
 * A provider row of the "providerdata" reply. AddPatientAdapter keeps a list of these but reads
 * the providers into its name and id string lists instead, so no field is used.
 */
public class ProviderItem {
}
