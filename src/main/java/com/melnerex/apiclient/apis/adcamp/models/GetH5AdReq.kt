/*
 * Wraps one non-null AdveringSpaceName value as its sole field.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName

data class GetH5AdReq(
    val adveringSpaceName:AdveringSpaceName
)
