/*
 * Task with only a client-side action, invoked under the method name scan.
 */
package com.allarel.task;

public class ScanTask extends Task{

    @Override
    public String getMethodName(){
        return "scan";
    }
    
    @Override
    public boolean hasClientAction(){
        return true;
    }
}
