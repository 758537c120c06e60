/*
 * Manages app-private storage under the context's files directory. It provides fixed folders for
 * images, videos, thumbnails and reservations, timestamped output files for new media, and JSON
 * files keyed by a JsonFileType prefix and an id. Folders are created on demand before a media
 * file or JSON path is used, and a failure to create one surfaces as FileNotFoundException. A JSON
 * save returns false if the file cannot be opened, and a load returns an empty object or array
 * when the file is absent.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.FieldAgentContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FileUtil {
    @JvmStatic
    val imageStorageDirectory: File
        get() {
            // These getters build a new File on each call and do not create the directory.
            // getMediaOutputFile and createJobJsonFile create it when needed.
            return File(FieldAgentContext.context.filesDir, "Images")
        }

    @JvmStatic
    val videoStorageDirectory: File
        get() {
            return File(FieldAgentContext.context.filesDir, "Videos")
        }

    @JvmStatic
    val thumbnailStorageDirectory: File
        get() {
            return File(FieldAgentContext.context.filesDir, "Thumbnails")
        }

    @JvmStatic
    val jobReservationDirectory: File
        get() {
            return File(FieldAgentContext.context.filesDir, "Reservations")
        }

    @JvmStatic
    val outputImageFile: File
        get() {
            return getMediaOutputFile(imageStorageDirectory, "IMG_", ".jpg")
        }

    @JvmStatic
    val outputVideoFile: File
        get() {
            return getMediaOutputFile(videoStorageDirectory, "VID_", ".mp4")
        }

    @JvmStatic
    val outputThumbnailFile: File
        get() {
            return getMediaOutputFile(thumbnailStorageDirectory, "THUMB_", ".jpg")
        }

    @JvmStatic
    fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    fun directoryExistsOrCreate(directory: File): Boolean {
        // Starts as true so an existing directory counts as success; otherwise the result is
        // whatever mkdirs reports.
        var exists = true
        if (!directory.exists()) {
            exists = directory.mkdirs()
        }
        return exists
    }

    private fun getMediaOutputFile(directory: File, filenamePrefix: String, fileExtension: String): File {
        if (!directoryExistsOrCreate(directory)) {
            throw FileNotFoundException("MediaOutputFile could not be created.")
        }

        // Locale.ROOT keeps the digits locale-independent. The name is the prefix, then
        // yyyyMMdd_HHmmssSSS, then the extension.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(Date())

        return File(directory.path + File.separator + filenamePrefix + timeStamp + fileExtension)
    }

    private fun getJobJsonFilePath(type: JsonFileType, id: String): String {
        // For example, a type whose prefix is P with id 42 gives P_42.json inside the Reservations
        // directory.
        val filename = "${type.prefix}_$id.json"
        return jobReservationDirectory.path + File.separator + filename
    }

    /**
     * This only ensures the Reservations directory exists. The file itself comes into being when
     * the output stream opens it.
     */
    private fun createJobJsonFile(pathName: String) = File(pathName).also {
        if (!directoryExistsOrCreate(jobReservationDirectory)) {
            throw FileNotFoundException("Failed to create Job Reservation File")
        }
    }

    @JvmStatic
    fun saveJsonFile(type: JsonFileType, id: String, data: Any): Boolean {
        // Only JSONObject and JSONArray are accepted because their toString yields JSON text.
        // Anything else throws before a file is touched.
        if (data !is JSONObject && data !is JSONArray) {
            throw IllegalStateException("data must be a json object or array")
        }

        val jobJsonFile = createJobJsonFile(getJobJsonFilePath(type, id))
        // Encoded as UTF-8, Kotlin's default for toByteArray, and written over any existing file.
        val bytes = data.toString().toByteArray()
        try {
            FileOutputStream(jobJsonFile).use {
                it.write(bytes)
            }
            return true
        } catch (e: FileNotFoundException) {
            FieldAgentEventLogger.logException(e)
            return false
        }
    }

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun loadJsonObject(type: JsonFileType, id: String): JSONObject {
        val text = try {
            FileInputStream(getJobJsonFilePath(type, id)).use { stream ->
                stream.reader().buffered().readText()
            }
        } catch (e: FileNotFoundException) {
            // Fail silently if no file is found
            FieldAgentEventLogger.logException(e)
            return JSONObject()
        }
        // Malformed contents in an existing file are not caught and throw JSONException here. Only
        // a missing file falls back to an empty object.
        return JSONObject(text)
    }

    @JvmStatic
    fun loadJsonArray(type: JsonFileType, id: String): JSONArray {
        val text = try {
            FileInputStream(getJobJsonFilePath(type, id)).use { stream ->
                stream.reader().buffered().readText()
            }
        } catch (e: FileNotFoundException) {
            // Fail silently if no file is found
            FieldAgentEventLogger.logException(e)
            return JSONArray()
        }

        return JSONArray(text)
    }

    @JvmStatic
    fun deleteJsonFile(type: JsonFileType, id: String) {
        deleteFile(File(getJobJsonFilePath(type, id)))
    }

    @JvmStatic
    fun deleteAllRelatedJsonFiles(id: String) {
        // Removes the file for every JsonFileType with this id; deleteFile skips types that have
        // no file.
        for (type in JsonFileType.values()) {
            deleteJsonFile(type, id)
        }
    }
}
