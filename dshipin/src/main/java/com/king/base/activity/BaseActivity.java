package com.king.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen whose view comes from its binding type argument VB; init() runs once binding and
 * thisAtv are set.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    public Activity thisAtv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisAtv = this;
        // Index 0 picks VB, the only type argument of BaseActivity. The binding must exist before
        // setContentView and init().
        binding = inflateBinding(this, BaseActivity.class, 0, getLayoutInflater(), null);
        setContentView(binding.getRoot());
        init();
    }

    public abstract void init();

    public Launcher launch(Class<?> cls) {
        return new Launcher(this, cls);
    }

    /**
     * The extras that launch(...).add(...) put in; empty when there are none.
     */
    public Bundle getIntentData() {
        Bundle data = getIntent().getExtras();
        return data == null ? new Bundle() : data;
    }

    /**
     * Inflates the binding class given as type argument {@code index} of {@code base} in the
     * class of {@code owner}, through its static inflate(LayoutInflater, ViewGroup, boolean).
     */
    @SuppressWarnings("unchecked")
    public static <B> B inflateBinding(Object owner, Class<?> base, int index, LayoutInflater inflater, ViewGroup parent) {
        Class<?> cls = owner.getClass();
        // Climbs from the runtime class to the direct subclass of base, because only that class's
        // generic superclass names the concrete binding type. owner must therefore extend base.
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        // That subclass must supply a concrete class as the argument at this index; a type
        // variable there fails the cast to Class.
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            return (B) ((Class<?>) type).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no inflate in " + type, e);
        }
    }
}
