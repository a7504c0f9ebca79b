/*
 * SolsaVo implements it and redraws the window on every status.
 */
package unnamed;

/**
 * Receives the title and the current step of a long task such as LevelIO loading a level.
 */
public interface ProgressListener {

	void setTitle(String title);

	void setStatus(String status);
}
