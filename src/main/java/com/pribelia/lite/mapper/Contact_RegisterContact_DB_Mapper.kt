package com.pribelia.lite.mapper

import javax.inject.Inject

/**
 * Injectable class with no members.
 */
class Contact_RegisterContact_DB_Mapper @Inject constructor()
