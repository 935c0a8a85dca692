/*
 * A deserialized entry of a user's package list that pairs a package id with the date it stays
 * valid to, and is Serializable so it can be written with Java serialization.
 */
package com.rallerex.app.net.retrofit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class UserPackage implements Serializable {
	@Expose(serialize = false)
	@SerializedName("package_id")
	private Integer	packageId;

	@Expose(serialize = false)
	@SerializedName("valid_to")
	private Date	validTo;

	public Integer getPackageId() { return packageId; }
	public Date getValidTo() { return validTo; }
}
