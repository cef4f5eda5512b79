/*
 * Carries a change to a trip's origin city, destination city and departure date from a source
 * object to listeners, with value equality over those three fields.
 */
package com.ibm.beans.demos.travel;

import java.io.Serializable;
import java.util.Date;
import java.util.EventObject;

public class TravelInfoChangedEvent extends EventObject implements Serializable {

	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";
	private static final long serialVersionUID = 2000L;

	protected String originCity;
	protected String destinationCity;
	protected Date departDate;

	public TravelInfoChangedEvent(
			Object source,
			String originCity,
			String destinationCity,
			Date departDate) {

		super(source);
		this.originCity = originCity;
		this.destinationCity = destinationCity;
		this.departDate = departDate;
	}

	protected void finalize() throws Throwable {

		super.finalize();
	}

	public String getOriginCity() {

		return originCity;
	}

	public String getDestinationCity() {

		return destinationCity;
	}

	public Date getDepartDate() {

		return departDate;
	}

	/**
	 * Two events are equal when all three fields match, with null matching null; the source is not
	 * compared, so events from different sources with the same trip are equal.
	 */
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		} else if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		TravelInfoChangedEvent other = (TravelInfoChangedEvent) obj;

		if (getOriginCity() == null) {
			if (other.getOriginCity() != null) {
				return false;
			}
		} else if (!getOriginCity().equals(other.getOriginCity())) {
			return false;
		}
		if (getDestinationCity() == null) {
			if (other.getDestinationCity() != null) {
				return false;
			}
		} else if (!getDestinationCity().equals(other.getDestinationCity())) {
			return false;
		}
		if (getDepartDate() == null) {
			if (other.getDepartDate() != null) {
				return false;
			}
		} else if (!getDepartDate().equals(other.getDepartDate())) {
			return false;
		}

		return true;
	}

	/**
	 * Agrees with equals by combining the same three fields, null as 0, as result = 37 * result +
	 * fieldHash; with all fields null the result is 17*37*37*37 = 861101.
	 */
	public int hashCode() {

		int result = 17;
		int mul = 37;

		result = mul * result +
			(getOriginCity() != null ? getOriginCity().hashCode() : 0);
		result = mul * result +
			(getDestinationCity() != null ? getDestinationCity().hashCode() : 0);
		result = mul * result +
			(getDepartDate() != null ? getDepartDate().hashCode() : 0);

		return result;
	}
}
