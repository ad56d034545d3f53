/*
 * Packs many unrelated one-argument functions into one class. caseIndex picks the branch that
 * runs, and captured is cast to whatever type that branch needs, so a mismatched index and
 * captured value fails with ClassCastException. invoke(Any?) returns the branch's result or Unit.
 * Indices 8, 9, 11, 13, 14 and 15 forward to invoke(Throwable?), and 18 and 21 forward to matches.
 * Any index without its own branch, such as 6 or 12, runs the reflection-based annotation loading
 * in the final else.
 */
package app.layout

import androidx.compose.ui.node.a_2 as LayoutNodeType
import binaryclass.AnnotationLoader
import binaryclass.AnnotationStorage
import binaryclass.KotlinClassSource
import binaryclass.MemberVisitor
import binaryclass.SignatureBuilder
import builtins.BuiltInsOwner
import builtins.Signatures
import collections.BaseCollection
import collections.BaseMap
import collections.CollectionUtils
import common.Completable
import common.Registration
import common.RegistrationTarget
import common.ResolverContext
import core.LazyRef
import descriptors.ClassDescriptor
import descriptors.CrisisGroup
import descriptors.ModuleDescriptor
import descriptors.ValueParameter
import descriptorsimpl.FunctionDescriptorImpl
import descriptorsimpl.ValueParameterImpl
import descriptorsimpl.VariableImpl
import effects.IndexedDisposable
import graphics.LayerScope
import helpers.Extensions
import http.HttpCall
import http.HttpSocket
import httpimpl.HttpCallImpl
import javaannotations.AnnotationMapper
import javaload.BuiltinSignatures
import javaload.PackageValues
import javamodel.JavaAnnotation
import javamodel.JavaClass
import javamodel.JavaClassifierType
import jvmclass.JvmClassMapping
import lambdas.IndexedAction
import layoutapi.AlignmentLine
import lazydescriptors.LazyJavaClass
import lazydescriptors.LazyMemberScope
import lazydescriptors.MemberIndex
import lazydescriptors.TypeParameterDescriptorImpl
import lazyjava.AnnotationsHolder
import lazyjava.Components
import lazyjava.TypeParameterResolver
import modifier.Element
import names.FqName
import names.Name
import names.SpecialNames
import nodeops.NodeVisitor
import platform.AndroidOwner
import platform.HostView
import reflectimpl.ClassReference
import reflectjava.ClassifierTypeModel
import reflectjava.JavaClassModel
import reflectjava.JavaMethodModel
import reflectjava.JavaParameterModel
import reflectjava.JavaTypeParameterModel
import reflectjava.ReflectClassUtil
import refinement.TypeRefiner
import resolution.ContextUtils
import resolve.DescriptorNames
import runtimereflect.AnnotationSource
import runtimereflect.ReflectKotlinClassModel
import semantics.PropertyReceiver
import semantics.SemanticsSetters
import semantics.ValueHolder
import signaturehelpers.MemberSignatures
import signatures.FunctionBuilder
import signatures.JvmTypes
import state.EffectScope
import storage.FileStore
import storage.FinalState
import support.Failures
import text.FontRequest
import text.FontResolver
import text.FontResult
import units.Density
import websocketimpl.HttpSocketImpl
import worker.FutureHolder
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException

/**
 * Shared function object: [caseIndex] selects which behavior is applied to [captured].
 */
class `SwitchLambda`(val captured: Any?, val caseIndex: Int) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Only reached from indices 18 and 21. Index 18 accepts a group only when its kind code is 1
     * and the fully qualified name of its containing class is a key of Signatures.classMap. Index
     * 21 takes the else branch, ignores the argument and checks whether the captured function's
     * signature is in BuiltinSignatures.signatureMap.
     */
    fun matches(it: CrisisGroup): Boolean {
        when (caseIndex) {
            18 -> {
                if (it.getKindCode() == 1) {
                    val settings = (captured as BuiltInsOwner).settings
                    // For kind code 1 the containing declaration must be a ClassDescriptor,
                    // otherwise this cast throws ClassCastException.
                    val containing = it.containingDeclaration() as ClassDescriptor
                    val prefix = Signatures.prefix
                    val fqName = DescriptorNames.fqNameOf(containing)
                    return Signatures.classMap.containsKey(fqName)
                }
                return false
            }
            else -> {
                return BuiltinSignatures.signatureMap.containsKey(Extensions.signatureOf(captured as FunctionDescriptorImpl))
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Merges a placed child's alignment lines into the captured AlignmentLines; an
                // unplaced child contributes nothing and the branch returns Unit.
                val alignmentOwner = p1 as AlignmentOwner
                if (alignmentOwner.isPlaced()) {
                    // Stale lines are recomputed by laying out children first, so the values read
                    // below are current.
                    if (alignmentOwner.alignmentLines().dirty) {
                        alignmentOwner.layoutChildren()
                    }
                    val lineValues = alignmentOwner.alignmentLines().lineValues
                    val captured = captured as AlignmentLines
                    for (entry in lineValues.entries) {
                        // Each child line is first recorded against the child's own inner
                        // coordinator.
                        AlignmentLines.addLine(captured, entry.key as AlignmentLine, (entry.value as Number).toInt(), alignmentOwner.innerCoordinator())
                    }
                    // Walk the coordinator chain up to the owner's inner coordinator.
                    var coordinator = alignmentOwner.innerCoordinator().parentCoordinator!!
                    // Each coordinator between the child and the owner re-adds its lines at their
                    // positions in that coordinator; the chain must reach the owner's inner
                    // coordinator, or a null parent throws from the !! operator.
                    while (coordinator != captured.owner.innerCoordinator()) {
                        for (key in captured.linesIn(coordinator).keys) {
                            val line = key as AlignmentLine
                            AlignmentLines.addLine(captured, line, captured.positionIn(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.parentCoordinator!!
                    }
                }
            }
            1 -> {
                // Returns true for every element once it has been visited.
                val release = p1 as Element
                (captured as NodeVisitor).visit(release)
                return true
            }
            2 -> {
                val layerScope = p1 as LayerScope
                val owner = captured as Coordinator
                // When D() is true, layer reads run under the owner's snapshot observer with
                // ObserverCallbacks.onLayerChange as the change callback and the flag is cleared;
                // otherwise only needsLayerUpdate is set.
                if (owner.layoutNode.D()) {
                    val observer = (NodeUtils.requireOwner(owner.layoutNode) as AndroidOwner).snapshotObserver
                    val layerDefaults = Coordinator.layerDefaults
                    observer.observeReads(owner, ObserverCallbacks.onLayerChange, IndexedAction(12, owner, layerScope))
                    owner.needsLayerUpdate = false
                } else {
                    owner.needsLayerUpdate = true
                }
            }
            3 -> {
                p1 as EffectScope
                // The scope argument is unused; the disposable wraps the captured view together
                // with the fixed index 5.
                return IndexedDisposable(captured as HostView, 5)
            }
            4 -> {
                val receiver = p1 as PropertyReceiver
                SemanticsSetters.setValue(receiver, (captured as ValueHolder).value)
            }
            5 -> {
                val request = p1 as FontRequest
                val captured = captured as FontResolver
                // Resolves a copy of the request whose first field is null while weight, style,
                // synthesis and key are kept, then unwraps the result's value.
                val value = captured.resolve(FontRequest(null, request.weight, request.style, request.synthesis, request.key)) as FontResult
                return value.value
            }
            7 -> {
                val density = p1 as Density
                (captured as LayoutNodeType).U(density)
            }
            8 -> {
                // Throwable-handling indices forward to the overload below and return Unit; p1
                // must be a Throwable or null, or the cast throws.
                invoke(p1 as Throwable?)
            }
            9 -> {
                invoke(p1 as Throwable?)
            }
            10 -> {
                val receiver = p1 as Registration
                // Identity comparison: a registration matches only when its target is this exact
                // captured instance, not merely an equal one.
                return receiver.target === (captured as RegistrationTarget)
            }
            11 -> {
                invoke(p1 as Throwable?)
            }
            13 -> {
                invoke(p1 as Throwable?)
            }
            14 -> {
                invoke(p1 as Throwable?)
            }
            15 -> {
                invoke(p1 as Throwable?)
            }
            16 -> {
                val element = p1
                // A placeholder replaces the collection when it contains itself, so building its
                // string form does not recurse; a null element prints as null through Kotlin's
                // nullable toString.
                return if (element === captured as BaseCollection) "(this Collection)" else element.toString()
            }
            17 -> {
                val it = p1 as Map.Entry<*, *>
                val captured = captured as BaseMap
                val key = it.key
                val keyText = if (key === captured) "(this Map)" else key.toString()
                val value = it.value
                // Formats one entry as key=value with the self-reference guard on both sides, e.g.
                // a key a mapped to the map itself gives a=(this Map).
                return keyText + '=' + if (value !== captured) value.toString() else "(this Map)"
            }
            18 -> {
                return matches(p1 as CrisisGroup)
            }
            19 -> {
                val module = p1 as ModuleDescriptor
                val captured = captured as ClassReference
                // Looks up the class reference's type name among the module's built-ins.
                return module.builtIns().lookup(captured.typeName())
            }
            20 -> {
                val method = p1 as Method
                // Keeps non-synthetic methods, and for enum classes also drops values() with no
                // parameters and valueOf taking exactly one String; a valueOf with any other
                // parameter list is kept.
                return !method.isSynthetic && !((captured as JavaClassModel).klass.isEnum && ((method.name == "values" && method.parameterTypes.isEmpty()) || (method.name == "valueOf" && Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java)))))
            }
            21 -> {
                return matches(p1 as CrisisGroup)
            }
            22 -> {
                val fqName = p1 as FqName
                val values = (captured as PackageValues).values
                // LinkedHashMap keeps the source iteration order, so on a length tie minByOrNull
                // returns the first applicable entry; with no applicable entry the result is null.
                val applicableValues = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val name = entry.key as FqName
                    // An entry applies when its name equals the requested name or the requested
                    // name's parent; the root has no parent, so only an exact match applies to it.
                    if (fqName == name || (if (fqName.isRoot()) null else fqName.parent()) == name) {
                        applicableValues[entry.key] = entry.value
                    }
                }
                // Prefer the entry whose name is closest to the requested one.
                return applicableValues.takeIf { it.isNotEmpty() }?.entries
                    ?.minByOrNull { Extensions.relativeTo(it.key as FqName, fqName).asString().length }?.value
            }
            23 -> {
                val annotation = p1 as JavaAnnotation
                val targetName = AnnotationMapper.targetName
                val captured = captured as AnnotationsHolder
                // Maps the Java annotation using the holder's resolver context and its fromSource
                // flag.
                return AnnotationMapper.mapAnnotation(captured.resolverContext, annotation, captured.fromSource)
            }
            24 -> {
                val typeParameter = p1 as JavaTypeParameterModel
                val captured = captured as TypeParameterResolver
                val index = captured.indices.get(typeParameter) as Int?
                if (index == null) return null
                val context = captured.context
                val childContext = ResolverContext(context.components as Components, captured, context.lazyValue as LazyRef)
                val owner = captured.owner
                // The descriptor's index is shifted by indexOffset, so with indexOffset 2 the
                // parameter at position 1 gets index 3; its annotations come from a child context
                // built over this resolver.
                return TypeParameterDescriptorImpl(ContextUtils.withAnnotations(childContext, owner.annotations), typeParameter, captured.indexOffset + index, owner)
            }
            25 -> {
                val member = p1 as JavaMethodModel
                // Methods rejected by the index's own filter are dropped before the Object-member
                // check runs.
                if (!((captured as MemberIndex).filter.invoke(member) as Boolean)) {
                    return false
                }
                val declaringClass = (member.member() as Method).declaringClass
                if (declaringClass.isInterface) {
                    // Interface members that mirror java.lang.Object methods are skipped.
                    val isObjectMember = when (member.name().asString()) {
                        "equals" -> {
                            // Only the first parameter's type is inspected; equals qualifies when
                            // that type's classifier is the class named java.lang.Object.
                            val type = (CollectionUtils.firstOrNull(member.valueParameters()) as JavaParameterModel?)?.type
                            val classifier = ((type as? JavaClassifierType) as ClassifierTypeModel?)?.classifier
                            classifier is JavaClass && (classifier as JavaClassModel).fqName().asString() == "java.lang.Object"
                        }
                        "hashCode", "toString" -> (member.valueParameters() as ArrayList<*>).isEmpty()
                        else -> false
                    }
                    if (isObjectMember) {
                        return false
                    }
                }
                return true
            }
            26 -> {
                val classifier = p1 as TypeRefiner
                val captured = captured as LazyJavaClass
                // The refiner argument is unused; the scope is built from the captured class, its
                // model, whether it has an outer class, and isInner.
                return LazyMemberScope(captured.context, captured, captured.jClassModel, captured.outerClass != null, captured.isInner)
            }
            27 -> {
                val function = p1 as FunctionBuilder
                captured as SignatureBuilder
                // Registers the function name java/util/Spliterator, passing JvmTypes.DEFAULT
                // twice; the captured builder is only cast, never used.
                function.addFunction("java/util/" + "Spliterator", JvmTypes.DEFAULT, JvmTypes.DEFAULT)
            }
            28 -> {
                val it = p1 as CrisisGroup
                // Returns the type of the parameter at the captured parameter's index in the given
                // function; that index must lie within the function's parameter list.
                return ((it.valueParameters()[((captured as ValueParameter) as ValueParameterImpl).index] as ValueParameter) as VariableImpl).type()
            }
            else -> {
                // Reads annotations through Java reflection from the class's declared methods,
                // constructors and fields, and returns them in a new AnnotationStorage.
                // memberAnnotations and constants are handed to the MemberVisitor that receives
                // each member.
                val kotlinClass = p1 as KotlinClassSource
                val captured = captured as AnnotationLoader
                val memberAnnotations = HashMap<Any?, Any?>()
                val constants = HashMap<Any?, Any?>()
                val defaultValues = HashMap<Any?, Any?>()
                val visitor = MemberVisitor(captured, memberAnnotations, constants)
                val klass = (kotlinClass as ReflectKotlinClassModel).klass
                for (method in klass.declaredMethods) {
                    val name = Name.identifier(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectClassUtil.descriptorOf(parameterType))
                    }
                    // The descriptor is an opening parenthesis, then each parameter type's
                    // descriptor in order, then a closing parenthesis and the return type's
                    // descriptor.
                    val desc = builder.append(")").append(ReflectClassUtil.descriptorOf(method.returnType)).toString()
                    val methodVisitor = visitor.visitMethod(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationType = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                        val classId = ReflectClassUtil.classIdOf(annotationType)
                        val source = AnnotationSource(annotation)
                        // Method-level annotations go into the method visitor's annotation list;
                        // arguments are read only when the loader returns an argument visitor.
                        val argumentVisitor = methodVisitor.owner.loader.loadAnnotation(classId, source, methodVisitor.annotations)
                        if (argumentVisitor != null) {
                            Extensions.processArguments(argumentVisitor, annotation, annotationType)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    for (i in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[i]) {
                            val annotationType = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                            // Method parameter annotations keep their reflective index i, unlike
                            // the shifted constructor indices below.
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(i, ReflectClassUtil.classIdOf(annotationType), AnnotationSource(annotation))
                            if (argumentVisitor != null) {
                                Extensions.processArguments(argumentVisitor, annotation, annotationType)
                            }
                        }
                    }
                    // Each method visitor is closed before the next member is visited.
                    methodVisitor.visitEnd()
                }
                for (constructor in klass.declaredConstructors) {
                    val name = SpecialNames.constructorName
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectClassUtil.descriptorOf(parameterType))
                    }
                    // Constructors use the special constructor name, and their descriptors always
                    // end in )V.
                    val desc = builder.append(")V").toString()
                    val methodVisitor = visitor.visitMethod(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationType = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                        val classId = ReflectClassUtil.classIdOf(annotationType)
                        val source = AnnotationSource(annotation)
                        val argumentVisitor = methodVisitor.owner.loader.loadAnnotation(classId, source, methodVisitor.annotations)
                        if (argumentVisitor != null) {
                            Extensions.processArguments(argumentVisitor, annotation, annotationType)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // Synthetic leading parameters carry no annotations, so indices are shifted.
                        val offset = constructor.parameterTypes.size - parameterAnnotations.size
                        for (i in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[i]) {
                                val annotationType = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                                val argumentVisitor = methodVisitor.visitParameterAnnotation(i + offset, ReflectClassUtil.classIdOf(annotationType), AnnotationSource(annotation))
                                if (argumentVisitor != null) {
                                    Extensions.processArguments(argumentVisitor, annotation, annotationType)
                                }
                            }
                        }
                    }
                    methodVisitor.visitEnd()
                }
                for (field in klass.declaredFields) {
                    val name = Name.identifier(field.name)
                    val desc = ReflectClassUtil.descriptorOf(field.type)
                    // Field annotations are collected in a local list and keyed by the field's
                    // name-and-descriptor signature.
                    val signature = MemberSignatures.fromField(name.asString(), desc)
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationType = JvmClassMapping.javaClassOf(JvmClassMapping.annotationClass(annotation))
                        val classId = ReflectClassUtil.classIdOf(annotationType)
                        val source = AnnotationSource(annotation)
                        val argumentVisitor = visitor.loader.loadAnnotation(classId, source, annotations)
                        if (argumentVisitor != null) {
                            Extensions.processArguments(argumentVisitor, annotation, annotationType)
                        }
                    }
                    // Fields without annotations leave no entry in fieldAnnotations.
                    if (annotations.isNotEmpty()) {
                        visitor.fieldAnnotations.put(signature, annotations)
                    }
                }
                return AnnotationStorage(memberAnnotations, constants, defaultValues)
            }
        }
        return Unit
    }

    /**
     * Completion-handler overload in which the index chooses how a failure or normal completion
     * reaches the captured object; index 15 and any other unlisted index close the captured socket
     * with code 1001.
     */
    fun invoke(e2: Throwable?) {
        when (caseIndex) {
            8 -> {
                // On failure the error is offered as a FinalState before cleanup; on success
                // nothing is offered.
                if (e2 != null) {
                    (captured as FileStore).updates.offer(FinalState(e2))
                }
                val lock = FileStore.lock
                val store = captured as FileStore
                // The path is removed in both cases, under the shared FileStore.lock so that
                // changes to activePaths are serialized.
                synchronized(lock) {
                    FileStore.activePaths.remove(store.file().absolutePath)
                }
            }
            9 -> {
                Failures.fail(captured)
                throw NullPointerException()
            }
            11 -> {
                (captured as Completable).complete(null)
            }
            13 -> {
                // A null throwable means normal completion, a CancellationException cancels the
                // future with interruption allowed, and any other throwable becomes the future's
                // exception.
                if (e2 == null) {
                    // Normal completion requires the future to be done already; otherwise require
                    // throws IllegalArgumentException.
                    require((captured as FutureHolder).future.isDone)
                } else if (e2 is CancellationException) {
                    (captured as FutureHolder).future.cancel(true)
                } else {
                    val future = (captured as FutureHolder).future
                    // The cause is unwrapped when present: a throwable wrapping an IOException
                    // stores the IOException, and one with no cause is stored as itself.
                    future.setException(e2.cause ?: e2)
                }
            }
            // Cancels the captured call without inspecting the throwable.
            14 -> {
                ((captured as HttpCall) as HttpCallImpl).cancel()
            }
            else -> {
                ((captured as HttpSocket) as HttpSocketImpl).close(1001, null)
            }
        }
    }
}
