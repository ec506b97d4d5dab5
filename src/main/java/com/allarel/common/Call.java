/*
 * Mutable holder for a method name, with its parameter types and values kept as two parallel
 * arrays. The setters store the caller's arrays by reference, so later changes to them show
 * through the getters, and nothing checks that the two arrays have the same length.
 */
package com.allarel.common;

public class Call {

    private String _methodName;
    private Class[] _parameterTypes;
    private Object[] _parameters;

    public Call() {}

    public void setMethodName(String methodName) {
        this._methodName = methodName;
    }

    public void setParameterTypes(Class[] parameterTypes) {
        this._parameterTypes = parameterTypes;
    }

    public void setParameters(Object[] parameters) {
        this._parameters = parameters;
    }

    public String getMethodName() {
        return _methodName;
    }

    public Class[] getParameterTypes() {
        return _parameterTypes;
    }

    public Object[] getParameters() {
        return _parameters;
    }
}
