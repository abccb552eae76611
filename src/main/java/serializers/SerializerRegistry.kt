/*
 * All five maps refer to one empty map, so validateSerializer always looks up null for kClass and
 * hands it to a_2.y.
 */
package serializers

import kotlin.reflect.KClass

class SerializerRegistry {
    val baseMap: Map<Any?, Any?> = emptyMap()
    val serializersMap = baseMap
    val contextualMap = serializersMap
    val polymorphicMap = contextualMap
    val defaultMap = polymorphicMap

    fun validateSerializer(kClass: KClass<*>, typeArgumentsSerializers: List<Any>) {
        android.support.v4.media.session.a_2.y(baseMap[kClass])
    }

}
