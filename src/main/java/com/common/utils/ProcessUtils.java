package com.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

/**
 * Utilities to run shell command
 * 
 *
 */

public class ProcessUtils {
	
	/**
	 * Get the output of running a shell command with arguments
	 * 
	 * @param cmd
	 * @return
	 * @throws IOException
	 */
	static public String getOutputs(String[] cmd) throws IOException {
	    ProcessBuilder builder = new ProcessBuilder(cmd);
	
	    Process process = builder.start();
	    new StreamGobbler(process.getErrorStream(), "ERROR").start();
	
	    BufferedReader reader = getOutput(process);
	    String line;
	
	    StringBuffer buf = new StringBuffer();
	
	    while ((line = reader.readLine()) != null) {
	        buf.append(line).append("\n");
	    }
	    reader.close();
	
	    return buf.toString();
	}
	
	/**
	 * Get the output of running outputs for a Process
	 * 
	 * @param process
	 * @return
	 * @throws IOException
	 */
	static public BufferedReader getOutput(Process process) throws IOException {
	    InputStream is = process.getInputStream();
	    InputStreamReader isr = new InputStreamReader(is);
	
	    return new BufferedReader(isr);
	}
	
	/**
	 * Run a shell command, discarding its output
	 * 
	 * @param cmds
	 * @return
	 * @throws IOException
	 * @throws InterruptedException
	 */
	static public int exec(String...cmds ) throws IOException, InterruptedException {
		return exec(null, null, cmds);
	}

    /**
     * Run a shell command,write output to following output stream
     * 
     * @param out
     * @param cmds
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
	static public int exec(OutputStream out, List<String> cmds ) throws IOException, InterruptedException {
	    ProcessBuilder builder = new ProcessBuilder(cmds);
	    
	    return exec(out, builder);

	}
	
	
    /**
     * Run a shell command at the os,in the design folder, stdout write to out
     * 
     * @param out
     * @param runPath
     * @param cmds
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
	static public int exec(OutputStream out, String runPath, String...cmds ) throws IOException, InterruptedException {

	    ProcessBuilder builder = new ProcessBuilder(cmds);
	    if(runPath != null)
	        builder.directory(new File(runPath));
	   
	    return exec(out, builder);
	}

    /**
     * Exec with another two params for output and error output
     * 
     * @param out
     * @param errout
     * @param runPath
     * @param cmds
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
	static public int exec(OutputStream out, OutputStream errout, String runPath, String...cmds ) throws IOException, InterruptedException {

	    ProcessBuilder builder = new ProcessBuilder(cmds);
	    if(runPath != null)
	        builder.directory(new File(runPath));

	    return exec(out, errout, builder);
	}

	/**
	 * Run with following parameters
	 * 
	 * @param out
	 * @param errout
	 * @param runPath
	 * @param env
	 * @param cmds
	 * @return
	 * @throws IOException
	 * @throws InterruptedException
	 */
	static public int exec(OutputStream out, OutputStream errout, String runPath, Map<String, String> env, String...cmds ) throws IOException, InterruptedException {

	    ProcessBuilder builder = new ProcessBuilder(cmds);
	    Map<String, String> old = builder.environment();
	    old.putAll(env);
	    
	    if(runPath != null)
	        builder.directory(new File(runPath));

	    return exec(out, errout, builder);
	}
	
	/**
	 * Exec a ProcessBuilder with output stream
	 * 
	 * @param out
	 * @param builder
	 * @return
	 * @throws IOException
	 * @throws InterruptedException
	 */
	static public int exec(OutputStream out, ProcessBuilder builder) throws IOException, InterruptedException {

	    return exec(out, null, builder);
	}

	
	
	/**
	 * Run a ProcessBuilder with stdout and error output
	 * 
	 * @param out
	 * @param errout
	 * @param builder
	 * @return
	 * @throws IOException
	 * @throws InterruptedException
	 */
	static public int exec(OutputStream out, OutputStream errout, ProcessBuilder builder) throws IOException, InterruptedException {

	    // start the builder
	    Process process = builder.start();

	    // any error message?
	    StreamGobbler errorGobbler = new  
	        StreamGobbler(process.getErrorStream(), "ERROR", errout);            
	        
	    // any output?
	    StreamGobbler outputGobbler = new 
	        StreamGobbler(process.getInputStream(), "OUTPUT", out);
	        
	    // kick them off
	    errorGobbler.start();
	    outputGobbler.start();
	        
	    // any error???
	    int exitVal = process.waitFor();
	    errorGobbler.join();
	    outputGobbler.join();

	    return exitVal;
	}
	
    /**
     * Run a ProcessBuilder with stdout and error output
     * 
     * @param out
     * @param errout
     * @param builder
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
    static public int exec(OutputStream out, OutputStream errout, ProcessBuilder builder, boolean wait) throws IOException, InterruptedException {

        // start the builder
        Process process = builder.start();

        // any error message?
        StreamGobbler errorGobbler = new  
            StreamGobbler(process.getErrorStream(), "ERROR", errout);            
            
        // any output?
        StreamGobbler outputGobbler = new 
            StreamGobbler(process.getInputStream(), "OUTPUT", out);
            
        // kick them off
        errorGobbler.start();
        outputGobbler.start();
            
        // any error???
        if(wait) {
            int exitVal = process.waitFor();
            errorGobbler.join();
            outputGobbler.join();
            return exitVal;
        } else
            return 0;
    }
    

    

    /**
     * Do run with a boolean for test with or without waiting the result
     * 
     * @param wait
     * @param out
     * @param errout
     * @param runPath
     * @param cmds
     * @return
     * @throws IOException
     * @throws InterruptedException
     */
    static public int exec(boolean wait, OutputStream out, OutputStream errout, String runPath, String...cmds ) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(cmds);
        
        if(runPath != null)
            builder.directory(new File(runPath));
        
        return ProcessUtils.exec(out, errout, builder, wait);

    }

	
    // Drains a process stream, optionally copying each line to an output stream
    public static class StreamGobbler extends Thread
    {
        private InputStream is;
        private String type;
        private OutputStream os;
    
        StreamGobbler(InputStream is, String type)
        {
            this(is, type, null);
        }
        
        StreamGobbler(InputStream is, String type, OutputStream redirect)
        {
            this.is = is;
            this.type = type;
            this.os = redirect;
        }
        
        @Override
        public void run()
        {
            try
            {
                PrintWriter pw = null;
                if(os != null )
                    pw = new PrintWriter(os);
                    
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                while ( (line = br.readLine()) != null)
                    if(pw != null)
                        pw.println(line);    
                
                if(pw != null)
                    pw.flush();
                } catch (IOException ioe)
                {
                    ioe.printStackTrace();  
                }
        }
    }
}
