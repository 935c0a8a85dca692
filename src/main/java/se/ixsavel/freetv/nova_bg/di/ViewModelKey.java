/*
 * Annotation whose class value becomes a binding method's key in a Dagger multibound map of
 * ViewModels.
 */
package se.ixsavel.freetv.nova_bg.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Key used to locate ViewModel using a multi-binding. */
@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface ViewModelKey {
    /**
     * Two bindings with the same class here make Dagger reject the graph.
     */
    Class<? extends ViewModel> value();
}
