/*
 * Pairs a task id with its MakeMoreTaskType as an immutable request value.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MakeMoreTaskType

data class DoTheTaskReq(val taskId : Long, val taskType: MakeMoreTaskType)
