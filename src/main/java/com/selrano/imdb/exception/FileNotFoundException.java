/*
 * Unchecked exception whose message names the file that could not be found.
 */
package com.selrano.imdb.exception;

public class FileNotFoundException extends RuntimeException{
    private String fileName;
    public FileNotFoundException(String fileName){
        this.fileName=fileName;
    }
    @Override
    public String getMessage() {
        return String.format("File %s is not found", fileName);
    }
}
