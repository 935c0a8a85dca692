package com.rallerex.app.billing;

/**
 * Exception thrown when something goes wrong with in-app billing.
 * An IABException has associated with it the IABResult (in IABException.getResult())
 * that signifies why the exception happened. 
 */
public class IABException extends Exception {
	IABResult mResult;
	
	public IABException(IABResult r)   {
		// Passing a null cause chains to the constructor that records the result.
		this(r,null);
	}
	public IABException(int response, String message)  {
		this(new IABResult(response, message));
	}
	public IABException(IABResult r, Exception cause)   {
		// The exception message is the result's message, so it already carries the response
		// description.
		super(r.getMessage(), cause);
		mResult = r;
	}
	public IABException(int response, String message,Exception cause) {
		this(new IABResult(response, message), cause);
	}

    /** Returns the IABResult (and the error code) that signifies the problem that happened. */
    public  IABResult getResult() {
		return mResult;
	}
}
