package com.allarel.task;

/**
 * Base for command line tasks whose files are downloaded to the client first.
 */
public abstract class TaskWithDownload extends CmdTask {
}
