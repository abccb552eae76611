/*
 * Describes a serializable type from a builder's collected element data, copying names,
 * descriptors, annotations and optionality into arrays indexed by element position. Lookups by
 * index read those arrays directly, while lookup by name goes through a map built once at
 * construction. Equality and hashing rest on the serial name and type parameters, and equality
 * also compares each element descriptor's serial name and kind.
 */
package serial.descriptor

import com.bumptech.glide.c_2

import naming.NamesHolder

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<OptionSet>,
    builder: SerialBuilder
) : OptionSet, NamesHolder {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * A hash set copy backs elementNames, so repeated names collapse and iteration does not follow
     * the builder's order.
     */
    private val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()
    override val elementNames: Set<String> get() = elementNameSet

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    private val elementDescriptors: Array<out OptionSet> = c_2.p(builder.elementDescriptors)

    /**
     * Position in this array is the element index that every per-index getter uses; an index out
     * of range throws from the array access.
     */
    private val names = builder.elementNames.toTypedArray()

    private val typeParameterDescriptors: Array<out OptionSet> = c_2.p(typeParameters)

    private val elementAnnotations = builder.elementAnnotations.toTypedArray()

    private val elementOptionality = builder.elementOptionality.toBooleanArray()

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptionality[index]

    override fun getElementDescriptor(index: Int): OptionSet = elementDescriptors[index]

    /**
     * If a name repeats, toMap keeps the last index for it, so names [a, b, a] map a to 2.
     */
    private val indices: Map<String, Int> = names.mapIndexed { i, name -> name to i }.toMap()

    // -3 marks a name that is not among the elements
    override fun getElementIndex(name: String): Int = indices[name] ?: -3

    override fun getElementName(index: Int): String = names[index]

    /**
     * Computed on the first call and then reused; a serial name hashing to 5 with no type
     * parameters gives 31 * 5 plus 1 for an empty array's contentHashCode, so 156.
     */
    private val hashCode: Int by lazy {
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    override fun hashCode(): Int = hashCode

    /**
     * Equal descriptors always share serial name and type parameters, the only inputs to hashCode,
     * so the hash contract holds; annotations, element names and optionality are never compared.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is GeneratedSerialDescriptor -> false
        serialName != other.serialName -> false
        !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) -> false
        elementsCount != other.elementsCount -> false
        // elements must match by serial name and kind
        else -> (0 until elementsCount).all { index ->
            getElementDescriptor(index).serialName == other.getElementDescriptor(index).serialName &&
                getElementDescriptor(index).kind == other.getElementDescriptor(index).kind
        }
    }

    /**
     * Prints the serial name and then the element names in index order, such as Point(x, y).
     */
    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { getElementName(it) }
}
