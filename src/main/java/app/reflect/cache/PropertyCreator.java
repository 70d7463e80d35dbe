/*
 * Visitor that turns Kotlin descriptors into reflection objects bound to one declaration
 * container. Function descriptors become KFunctionImpl. Property descriptors become one of six
 * property classes, chosen by mutability and by how many receivers (dispatch, extension) the
 * property has. The data argument must be a non-null Unit, because the visitor entry points cast
 * it and the factory methods reject null.
 */
package app.reflect.cache;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies;

public class PropertyCreator extends DeclarationDescriptorVisitorEmptyBodies
{
    /**
     * Owner passed to every callable this visitor creates.
     */
    public final KDeclarationContainerImpl container;
    
    public PropertyCreator(final KDeclarationContainerImpl container) {
        super();
        Intrinsics.checkNotNullParameter(container, "container");
        this.container = container;
    }

    // Visitor entry points delegate to the typed factory methods.
    @Override
    public Object visitFunctionDescriptor(final FunctionDescriptor descriptor, final Object data) {
        // A data object of any type other than Unit fails this cast with ClassCastException.
        return createFunction(descriptor, (Unit) data);
    }

    @Override
    public Object visitPropertyDescriptor(final PropertyDescriptor descriptor, final Object data) {
        return createProperty(descriptor, (Unit) data);
    }
    
    public KCallableImpl createFunction(final FunctionDescriptor descriptor, final Unit unit) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(unit, "data");
        // Receivers are not inspected for functions, so every function descriptor maps to the same
        // class.
        return new KFunctionImpl(this.container, descriptor);
    }
    
    public KCallableImpl createProperty(final PropertyDescriptor descriptor, final Unit unit) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(unit, "data");
        final KDeclarationContainerImpl container = this.container;
        int firstReceiver;
        if (descriptor.getDispatchReceiverParameter() != null) {
            firstReceiver = 1;
        }
        else {
            firstReceiver = 0;
        }
        int secondReceiver;
        if (descriptor.getExtensionReceiverParameter() != null) {
            secondReceiver = 1;
        }
        else {
            secondReceiver = 0;
        }
        // Each receiver (dispatch, extension) adds 1 when non-null, so the sum is 0, 1 or 2. For example, both set
        // gives 2.
        final int receiverCount = firstReceiver + 0 + secondReceiver;
        // True from isVar() leads to the mutable classes, and false to the read-only ones. The count
        // then picks the receiver arity.
        if (descriptor.isVar()) {
            // Example: a var whose descriptor has a dispatch receiver but no extension receiver
            // sums to 1 and becomes KMutableProperty1Impl.
            if (receiverCount != 0) {
                if (receiverCount != 1) {
                    if (receiverCount == 2) {
                        return new KMutableProperty2Impl(container, descriptor);
                    }
                }
                else {
                    return new KMutableProperty1Impl(container, descriptor);
                }
            }
            else {
                return new KMutableProperty0Impl(container, descriptor);
            }
        }
        else {
            // Example: a val with neither receiver sums to 0 and becomes KProperty0Impl; a val
            // with both receivers sums to 2 and becomes KProperty2Impl.
            if (receiverCount != 0) {
                if (receiverCount != 1) {
                    if (receiverCount == 2) {
                        return new KProperty2Impl(container, descriptor);
                    }
                }
                else {
                    return new KProperty1Impl(container, descriptor);
                }
            }
            else {
                return new KProperty0Impl(container, descriptor);
            }
        }
        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }
}
