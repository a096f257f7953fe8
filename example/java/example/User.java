/*
 * Bean bound from requests; name must not be blank and age must be at least 1.
 */
package example;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class User {

	@NotBlank
	private String name;

	@Min(1)
	private int age;
}
