/*
 * Declares the storage operations that MaterialRepository calls for subject rows and material
 * rows: filtered fetches, single-row lookups, inserts that return the row id, updates, deletes,
 * whole-table clears, and a view-flag setter.
 */
package com.quaradex.parent.roomDB.Materials;

import java.util.List;

public interface SubjectMaterialDAO {
    List<SubjectMaterial> fetchAllSubject(String student_id, String class_id, String section, String acdm_year);

    void deleteSubjectAll();

    void deleteAllMaterial();

    SubjectMaterial getSubject(String subject_id, String student_id, String class_id, String section, String acdm_year);

    /**
     * Returns a boxed id, which MaterialRepository.insertSubject unboxes into a long and then uses
     * as the parent_id of the materials.
     */
    Long insertSubject(SubjectMaterial material);

    void updateSubject(SubjectMaterial material);

    void deleteSubject(SubjectMaterial material);


    List<Material> fetchMaterailAll(String subject_id, long parent_id);

    Material getMaterail(String document_id, String subject_id);

    Material getLastMateral(String student_id, String class_id, String section_id, String acdm_year);


    Long insertMaterial(Material material);

    void updateMaterial(Material material);

    void deleteMaterial(Material material);

    /**
     * Targets a material row by its id.
     */
    void setViewed(long id, boolean modify_view);

}
