/*
 * Exposes stored drawings as live data and refreshes them from the API on the IO dispatcher. A
 * successful response is written into the first stored drawing, which the query behind getDrawing
 * then emits to observers. Every outcome, including failures, returns wrapped in
 * FetchDrawingResult.
 */
package net.brivovex.core.business.repositories

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Drawing

import org.json.JSONException

/**
 * The default box comes from the shared ObjectBox store; passing another box replaces it.
 */
class DrawingRepository(private val drawingBox: Box<Drawing> = ObjectBox.get().boxFor(Drawing::class.java)) {

    fun getDrawing(): ObjectBoxLiveData<Drawing> {
        // The query has no conditions, so observers receive every stored Drawing, not just the
        // first.
        return ObjectBoxLiveData(
            drawingBox
                .query()
                .build()
        )
    }

    suspend fun fetchDrawingData(): FetchDrawingResult {

        return withContext(Dispatchers.IO) {

            val drawingInformation = try {

                val drawingResponse = ApiHelper.getDrawingInformation()
                if (drawingResponse.wasSuccessful()) {

                    // Only the first stored drawing is reused and updated, so repeated fetches
                    // refresh it instead of adding rows. One transaction: fetches that overlap
                    // (the explore card's and the drawing screen's) would otherwise both add one.
                    drawingBox.store.runInTx {
                        val drawing = drawingBox
                            .query()
                            .build()
                            .findFirst()
                            ?: Drawing()

                        // The response values are applied to either the existing row or a new,
                        // unsaved Drawing.
                        drawing.update(drawingResponse.getResponseValues())
                        drawingBox.put(drawing)
                    }

                }

                // The response is returned whether or not it succeeded; only successful ones are
                // stored.
                drawingResponse
            } catch (exception: JSONException) {
                FieldAgentEventLogger.logException(exception)
                // A JSON error becomes a response with code 5001 and the exception message, so
                // callers handle one result type.
                HttpResponseHelper.createEmptyResponseWithCode(
                    5001,
                    exception.message!!
                )
            }

            return@withContext FetchDrawingResult(
                drawingInformation
            )

        }

    }

}
