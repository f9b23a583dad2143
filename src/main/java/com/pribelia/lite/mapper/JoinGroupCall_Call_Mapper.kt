/*
 * Declares an injectable mapper class that has no members or behavior.
 */
package com.pribelia.lite.mapper

import javax.inject.Inject

class JoinGroupCall_Call_Mapper @Inject constructor(
) {

}
