package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs execute() on the IO dispatcher; the `!!` throws when the body is null.
 */
suspend fun ReceiveNoviceRedEnvelopeCoroutine() = withContext(Dispatchers.IO) { AccountApi.accountService.receiveNoviceUserRedEnvelope().execute().body()!! }
