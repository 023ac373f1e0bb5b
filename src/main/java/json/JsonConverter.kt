package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Writes an object as indented JSON (the rule editor logs the rule it saves).
 */
class JsonConverter {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    fun toJson(src: Any?): String = gson.toJson(src)
}
