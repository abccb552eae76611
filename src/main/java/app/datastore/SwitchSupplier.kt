/*
 * Packs several zero-argument suppliers into one class: kind picks the body in invoke, while
 * receiver and argument carry the inputs that each kind casts to its own types. The bodies resolve
 * a DataStore file, choose view-model creation extras and factories, wrap a type provider, build
 * enum or class descriptors, and map alternative element names to element indices. Kinds 4 and 5
 * both go through buildDescriptor, which checks kind again. Lazy values are read only inside
 * invoke, so creating an instance does not force them.
 */
package app.datastore

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.config.AdConfig
import app.descriptors.DescriptorBuilders
import app.empty.EmptyMap
import app.extras.EmptyModelExtras
import app.extras.ModelExtras
import app.function.NoArgFunction
import app.parsing.NamesAnnotation
import app.parsing.ParseConfig
import app.reflect.ClassRef
import app.serial.EnumDescriptorBuilder
import app.serial.EnumHolder
import app.serial.ProviderHolder
import app.serial.ProviderWrapper
import app.serializers.TypeRef
import app.store.ScopeLambda
import app.util.LazyValue
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import serial.descriptor.OptionDefaults
import serial.descriptor.OptionKind
import serial.descriptor.OptionSet
import androidx.datastore.dataStoreFile

class SwitchSupplier(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), NoArgFunction {

    /**
     * Kind 4 reuses the holder's cached descriptor or builds an enum descriptor from the constant
     * names. Any other kind builds through DescriptorBuilders, with receiver as the name and
     * argument as the enum holder.
     */
    fun buildDescriptor(): OptionSet {

        when (this.kind) {
            4 -> {
                val holder = this.receiver as EnumHolder
                var descriptor: OptionSet? = holder.descriptor as OptionSet?
                if (descriptor == null) {
                    val s = this.argument as String
                    val values = holder.values as Array<Enum<*>>
                    val length = values.size
                    val builder = EnumDescriptorBuilder(s, length)
                    descriptor = builder
                    for (i1 in values.indices) {
                        val e = values[i1]
                        // Each constant name is added as an element in the order of the values
                        // array.
                        builder.addElement(e.name, false)
                    }
                }
                return descriptor
            }

            else -> {
                val name = this.receiver as String
                val defaults = OptionDefaults.INSTANCE
                val holder = this.argument as EnumHolder
                // The ScopeLambda built over the holder is passed as the builder body, with an
                // empty type-parameter array.
                val s = ScopeLambda(holder, 0x11)
                val typeParameters: Array<OptionSet> = arrayOf<OptionSet>()
                return DescriptorBuilders.buildDescriptor(
                    name,
                    defaults,
                    typeParameters,
                    s
                )
            }
        }
    }

    override fun invoke(): Any? {
        var extras: Any?
        when (this.kind) {
            0 -> {
                val context: Context = this.receiver as Context
                val a1 = (this.argument as DataStoreDelegate)!!.name
                // The file name is the delegate's name plus ".preferences_pb", e.g. "settings"
                // gives settings.preferences_pb, resolved by androidx's dataStoreFile under the
                // app's files directory.
                return context.dataStoreFile("$a1.preferences_pb")
            }

            1 -> {
                // A caller-supplied extras block wins when it returns non-null; otherwise the
                // lazily resolved owner decides.
                val block = this.receiver as NoArgFunction?
                if (block != null) {
                    val invoke = block.invoke() as ModelExtras?
                    if (invoke != null) {
                        return invoke
                    }
                }
                val lazy = this.argument as LazyValue<*>
                val p = lazy.value
                val value: Any? = p
                // An owner without a default factory gets EmptyModelExtras.INSTANCE.
                extras = if (value is HasDefaultViewModelProviderFactory) {
                    (value as HasDefaultViewModelProviderFactory?)!!.defaultViewModelCreationExtras
                } else {
                    EmptyModelExtras.INSTANCE
                }
                return extras
            }

            2 -> {
                val lazy = this.argument as LazyValue<*>
                val p = lazy.value
                val value: Any? = p
                // Reading lazy.value forces the owner. Its default factory is used when present
                // and non-null; otherwise the receiver Fragment's own default factory is used.
                if (value is HasDefaultViewModelProviderFactory) {
                    val factoryValue: ViewModelProvider.Factory? = (value as HasDefaultViewModelProviderFactory?)!!.defaultViewModelProviderFactory
                    if (factoryValue != null) {
                        return factoryValue
                    }
                }
                return (this.receiver as Fragment?)!!.defaultViewModelProviderFactory
            }

            3 -> {
                val holder = this.receiver as ProviderHolder
                val type = this.argument as ClassRef<*>
                val provider = holder.provider
                // The provider is called with the class reference, and its result, cast to
                // TypeRef, is wrapped in a ProviderWrapper.
                val invoke = provider.invoke(type)
                val typeRef = invoke as TypeRef<Any?>
                return ProviderWrapper(typeRef)
            }

            4 -> {
                return buildDescriptor()
            }

            5 -> {
                return buildDescriptor()
            }

            6 -> {
                val descriptor = this.receiver as OptionSet
                val config = this.argument as ParseConfig
                val map = LinkedHashMap<String, Int>()
                // f turns on lowercasing only when the configuration is case-insensitive and the
                // descriptor kind is OptionKind.INSTANCE.
                val f = config.configuration.caseInsensitive && descriptor.kind() == OptionKind.INSTANCE
                // Validation runs before any name is added to the map.
                AdConfig.validate(descriptor, config)
                var i = 0
                val count = descriptor.elementCount()
                while (i < count) {
                    val annotations = descriptor.elementAnnotations(i) as Iterable<*>
                    val namesList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is NamesAnnotation) {
                            namesList.add(annotation)
                        }
                    }
                    // Alternative names are read only when an element carries exactly one
                    // NamesAnnotation; elements with zero or several are skipped.
                    val u: NamesAnnotation? = if (namesList.size == 1) namesList[0] as NamesAnnotation? else null
                    if (u != null) {
                        val names = u.names()
                        if (names != null) {
                            for (s in names) {
                                var alternativeName = s
                                if (f) {
                                    // Locale.ROOT keeps the lowercasing independent of the device
                                    // locale.
                                    alternativeName = alternativeName.lowercase(Locale.ROOT)
                                }
                                // Element 2 named Color, with names [colour] and f true, maps both
                                // colour and color to 2.
                                AdConfig.addName(map, descriptor, alternativeName, i)
                            }
                        }
                    }
                    var elementName: String? = null
                    // The element's own name is added only in the lowercased case, so when f is
                    // false only alternative names enter the map.
                    if (f) {
                        elementName = descriptor.elementName(i).lowercase(Locale.ROOT)
                    }
                    if (elementName != null) {
                        AdConfig.addName(map, descriptor, elementName, i)
                    }
                    ++i
                }
                // An empty map is replaced by the shared EmptyMap.INSTANCE.
                val m = if (map.isEmpty()) EmptyMap.INSTANCE else map
                return m
            }

            else -> {
                val descriptor = this.receiver as OptionSet
                val count = descriptor.elementCount()
                // The array is sized to the element count; with zero elements it is returned
                // empty.
                val ss = arrayOfNulls<String>(count)
                if (count > 0) {
                    descriptor.elementName(0)
                    val value = this.argument
                    android.support.v4.media.session.a_2.y(value)
                    throw NullPointerException()
                }
                return ss
            }
        }
    }
}
