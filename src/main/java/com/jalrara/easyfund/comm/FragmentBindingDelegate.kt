/*
 * Property delegate that gives a Fragment its ViewBinding. On first read it calls the binding
 * class's static bind(View) on the fragment's view by reflection, then caches the result until the
 * view lifecycle reaches ON_DESTROY.
 */
package com.jalrara.easyfund.comm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val clazz: Class<VB>
) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            // Reading the property while the fragment has no view, for example before onCreateView
            // or after destruction, throws.
            if (thisRef.view == null) {
                throw NullPointerException("")
            }
            // Bind lazily via the generated static bind(View) and drop it when the view is destroyed
            binding = clazz.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as VB
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    binding = null
                }
            })
        }
        return binding!!
    }
}
